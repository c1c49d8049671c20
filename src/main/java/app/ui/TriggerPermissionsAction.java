/*
 * Runs the inherited trigger script generation under the new-window permissions command id, then
 * opens the script it leaves in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class TriggerPermissionsAction extends TriggerScriptAction {
    
    public TriggerPermissionsAction() {
        super("SCRIPT_TRIGGER_PERMISSIONS_NEWWIN");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        openInNewWindow(frame, script);
    }

}
