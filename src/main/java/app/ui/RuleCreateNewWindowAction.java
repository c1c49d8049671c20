/*
 * Runs the inherited rule script creation for the SCRIPT_RULE_CREATE_NEWWIN key, then opens the
 * generated script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RuleCreateNewWindowAction extends RuleCreateScriptAction
{
  public RuleCreateNewWindowAction()
  {
    super("SCRIPT_RULE_CREATE_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event)
  {
    super.performAction(frame, event);

    // Present the script in a new window
    openInNewWindow(frame, generatedScript);
  }
}
