/*
 * Runs the superclass script generation for revoking table permissions, then passes the resulting
 * script to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RevokeTablePermissionsAction extends ScriptTableAction2 {
    public RevokeTablePermissionsAction() {
        super("SCRIPT_TABLE_PERMISSIONS_REVOKE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent ae) {
        super.performAction(wf, ae);
        openInNewWindow(wf, this.script);
    }
}
