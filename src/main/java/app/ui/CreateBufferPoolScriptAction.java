/*
 * Builds a buffer pool CREATE script through the parent action. If one results, it is loaded into
 * a newly opened query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateBufferPoolScriptAction extends GenerateBufferPoolCreateScriptAction {

    public CreateBufferPoolScriptAction() {
        super("SCRIPT_BUFFERPOOL_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {

        super.performAction(context, e);
        if (this.script != null) {
            // If no query window could be opened, the script is not shown anywhere.
            QueryPanel qcpanel = ScriptUtils.openQueryWindow(context, this.owner, false);
            if (qcpanel != null) {
                qcpanel.setText(this.script);
                qcpanel = null;
            }
        }
    }
}
