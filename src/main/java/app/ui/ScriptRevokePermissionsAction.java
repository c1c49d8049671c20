/*
 * Runs the inherited revoke-script generation. When a script was produced, it opens a query window
 * for owner and loads the script into it; with no script or no window, nothing more happens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptRevokePermissionsAction
    extends GenerateUserPermissionsRevokeScriptAction {

    public ScriptRevokePermissionsAction() {
        super("SCRIPT_USER_PERMISSIONS_REVOKE");
    }

    @Override
    public void performAction(
        WorkspaceFrame frame,
        ActionEvent e) {
        super.performAction(frame, e);

        if (generatedScript != null) {

            QueryPanel qa = ScriptUtils.openQueryWindow(frame, owner, false);
            if (qa != null) {
                qa.setText(generatedScript);
                qa = null;
            }
        }
    }
}
