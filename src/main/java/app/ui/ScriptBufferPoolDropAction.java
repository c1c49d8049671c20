/*
 * Lets the superclass generate a buffer-pool drop script, then, if one resulted, opens a query
 * window for the owner and replaces its text with the script.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptBufferPoolDropAction extends GenerateBufferPoolDropScriptAction {

    public ScriptBufferPoolDropAction() {
        super("SCRIPT_BUFFERPOOL_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        super.performAction(frame, event);
        // A null script means no window is opened.
        if (this.script != null) {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.owner, false);
            if (queryPanel != null) {
                queryPanel.setText(this.script);
                queryPanel = null;
            }
        }
    }
}
