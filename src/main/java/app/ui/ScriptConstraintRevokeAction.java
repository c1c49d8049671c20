/*
 * Runs the parent constraint-script action, then, if it left a generated script, opens a query
 * window and puts the script text in it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptConstraintRevokeAction extends ScriptConstraintsAction {

    public ScriptConstraintRevokeAction() {
        super("SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // generatedScript is checked only after this call returns, so it reflects whatever the
        // parent action left.
        super.performAction(frame, e);

        if (generatedScript != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (panel != null) {

                panel.setText(generatedScript);

                panel = null;
            }
        }
    }
}
