/*
 * Runs the inherited generation of a table-column ALTER script. If that produced text, it opens a
 * query window for the owner and fills it with the script.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class AlterTableColumnScriptAction extends GenerateTableColumnAlterScriptAction {

    public AlterTableColumnScriptAction() {
        super("SCRIPT_TABLE_COLUMN_ALTER");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {
        super.performAction(context, e);
        // A null scriptText means the parent built nothing, so no window opens.
        if (this.scriptText != null) {
            QueryPanel qcpanel = ScriptUtils.openQueryWindow(context, this.owner, false);
            if (qcpanel != null) {
                qcpanel.setText(this.scriptText);
                qcpanel = null;
            }
        }
    }

}
