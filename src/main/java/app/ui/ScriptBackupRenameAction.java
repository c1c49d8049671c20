/*
 * Runs the inherited backup-and-rename script generation. When that produces a script, it opens a
 * query window and inserts the script. A null script or window ends the action quietly.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptBackupRenameAction extends GenerateBackupRenameScriptAction {
    public ScriptBackupRenameAction() {
        super("SCRIPT_BACKUP_RENAME");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt) {
        super.performAction(frame, evt);
        if (script != null) {
            QueryPanel edit = ScriptUtils.openQueryWindow(frame, owner, false);
            if (edit != null) {
                edit.insertText(script);
                edit = null;
            }
        }
    }
}
