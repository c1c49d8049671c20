/*
 * Generates the procedure permissions grant script through the superclass, then hands whatever
 * script it produced to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class GrantProcedurePermissionsAction extends GenerateProcedurePermissionsGrantScriptAction {
    public GrantProcedurePermissionsAction() {
        super("SCRIPT_PROCEDURE_PERMISSIONS_GRANT_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent ae) {
        super.performAction(wf, ae);
        openInNewWindow(wf, this.script);
    }
}
