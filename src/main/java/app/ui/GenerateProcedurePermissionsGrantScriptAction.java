/*
 * Delegates the whole job to ScriptUtils.buildPermissionScript, passing the resolved procedure
 * context, the "Procedures" category and false, and stores whatever it returns in script.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the grant script of the permissions on the selected procedure into script. It stays null
 * when the procedure, connection or profile is missing.
 */
public class GenerateProcedurePermissionsGrantScriptAction extends AppAction {

    protected String script = null;

    public GenerateProcedurePermissionsGrantScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        script = ScriptUtils.buildPermissionScript(ProcedureContextFinder.findProcedureContext(frame), "Procedures", false);
    }
}
