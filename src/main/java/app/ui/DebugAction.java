/*
 * Holds one debugger command, made of a step type and a target object, and renders it as a command
 * string.
 */
package app.ui;

public class DebugAction extends ScriptBase {

  private DebugStepType action;
  private QualifiedObjectName target;

  public DebugAction(QualifiedObjectName target, DebugStepType action)
  {
    this.action = action;
    this.target = target;
  }

  public String toString()
  {
    // Only RUN includes the target; for example, RUN on a target whose path name is a.b gives "run
    // a.b". Any step type outside these five cases throws IllegalStateException.
    switch (action) {
      case RUN:
        return "run " + target.getPathName();
      case STEPINTO:
        return "step into";
      case STEPOVER:
        return "step";
      case STEPRETURN:
        return "step out";
      case CONTINUE:
        return "continue";
    }
    throw new IllegalStateException("Unrecognizable action");
  }

  public QualifiedObjectName getTarget()
  {
    return target;
  }

  public DebugStepType getAction()
  {
    return action;
  }
}
