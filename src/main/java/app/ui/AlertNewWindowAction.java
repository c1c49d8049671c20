/*
 * Builds the alert drop script through the superclass and then shows it in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlertNewWindowAction extends GenerateAlertDropScriptAction
{
    public AlertNewWindowAction()
    {
        super("SCRIPT_ALERT_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // The superclass step must run first because the inherited script field is read right
        // after it.
        super.performAction(frame, e);

        openInNewWindow(frame, script);
    }
}
