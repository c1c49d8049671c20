/*
 * Generates an alert ALTER script through the parent action, then opens the resulting script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlterAlertNewWindowAction extends GenerateAlertAlterScriptAction
  {
    public AlterAlertNewWindowAction()
      {
        super("SCRIPT_ALERT_ALTER_NEWWIN");
      }
    
    @Override
    public void performAction(WorkspaceFrame context, ActionEvent event)
      {
        super.performAction(context, event);
        openInNewWindow(context, script);
      }
  }
