/*
 * Runs the inherited create-script action, then opens the script it produced, generatedScript, in
 * a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptCreateNewWindowAction extends DefaultCreateScriptAction
{
  public ScriptCreateNewWindowAction()
  {
    super("SCRIPT_DEFAULT_CREATE_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent ev)
  {
    super.performAction(cp, ev);
    openInNewWindow(cp, generatedScript);
  }

}
