/*
 * Builds the CREATE script for the selected data type through the superclass and shows it in a new
 * query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DataTypeCreateScriptAction extends ScriptBaseAction {
    public DataTypeCreateScriptAction() {
        super("SCRIPT_DATATYPE_CREATE");
    }

    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // The superclass leaves script null when nothing could be built, so no window opens in
        // that case.
        if(this.script != null) {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.owner, false);
            if(queryPanel != null) {
                queryPanel.setText(this.script);
                Object workspaceFrame = null;
            }
        }

    }
}
