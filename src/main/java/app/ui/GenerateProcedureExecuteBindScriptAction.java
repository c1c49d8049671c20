/*
 * Subclass that only passes its action code up; performAction and generatedScript come unchanged
 * from GenerateProcedureExecuteScriptAction.
 */
package app.ui;

/**
 * The call script of the selected procedure for the execute-with-bind commands: the same call
 * statement as the execute command builds, in generatedScript.
 */
public class GenerateProcedureExecuteBindScriptAction extends GenerateProcedureExecuteScriptAction
{
  public GenerateProcedureExecuteBindScriptAction(String actionCode)
  {
    super(actionCode);
  }
}
