/*
 * Runs the inherited JobRenameScriptAction step, then inserts the generatedScript into a query
 * window opened through ScriptUtils.openQueryWindow for owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptJobAlterAction
extends JobRenameScriptAction {

    public ScriptJobAlterAction() {
        super("SCRIPT_JOB_ALTER");
    }

    /**
     * Opens a query window only when the inherited performAction left a non-null generatedScript.
     */
    @Override
    public void performAction(WorkspaceFrame source, ActionEvent e) {
        super.performAction(source, e);
        if (this.generatedScript != null) {
            // If no panel comes back, the script is not shown and no message is given.
            QueryPanel panel = ScriptUtils.openQueryWindow(source, this.owner, false);
            if (panel != null) {
                panel.insertText(this.generatedScript);
                panel = null;
            }
        }
    }
}
