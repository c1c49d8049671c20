/*
 * Runs the inherited grant-script generation and, when that leaves generatedScript non-null, opens
 * a query window for owner through ScriptUtils and fills it with the script; a null script or no
 * window ends the action quietly.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class PermissionsGrantAction extends GenerateObjectTypePermissionsGrantScriptAction {

    public PermissionsGrantAction() {
        super("SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT");
    }

    @Override
    public void performAction(WorkspaceFrame main, ActionEvent event) {
        super.performAction(main, event);

        if (generatedScript != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(main, owner, false);
            if (panel != null) {
                panel.setText(generatedScript);
            }
        }
    }

}
