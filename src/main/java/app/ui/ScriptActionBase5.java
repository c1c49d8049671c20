package app.ui;

/**
 * The call script of the selected procedure for the execute-with-bind commands: the same call
 * statement as the execute command builds, in generatedScript.
 */
public class ScriptActionBase5 extends GenerateProcedureExecuteScriptAction
{
  public ScriptActionBase5(String actionCode)
  {
    super(actionCode);
  }
}
