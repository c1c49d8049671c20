/*
 * Runs the inherited table-type permissions grant action and, when scriptText is non-null, opens a
 * query window and sets its text to the script.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptTableTypePermissionsGrantAction extends GenerateTableTypePermissionsGrantScriptAction {

    public ScriptTableTypePermissionsGrantAction() {
        super("SCRIPT_TABLETYPE_PERMISSIONS_GRANT");//$NON-NLS-1$
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent e) {
        // Must stay first: the null check below reads scriptText as the superclass call left it.
        super.performAction(cp, e);

        // A query window opens only when the inherited step left script text. If no window is
        // returned, nothing happens.
        if (scriptText != null) {
            QueryPanel qw = ScriptUtils.openQueryWindow(cp, owner, false);
            if (qw != null) {
                qw.setText(scriptText);
                qw = null;
            }
        }
    }

}
