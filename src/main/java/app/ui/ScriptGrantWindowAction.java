package app.ui;

import java.awt.event.ActionEvent;

/**
 *  Displays a script to generate the grants of DB objects
 *
 */

public class ScriptGrantWindowAction extends GenerateViewPermissionsGrantScriptAction {
    public ScriptGrantWindowAction() {
        super("SCRIPT_VIEW_PERMISSIONS_GRANT_NEWWIN"); //NOI18N
    }

    @Override
    public void performAction(WorkspaceFrame wsf, ActionEvent evt) {
        super.performAction(wsf, evt);
        // This runs after the superclass action, so the status text shows the script as it stands
        // afterwards.
        openInNewWindow(wsf, script);
    }
}
