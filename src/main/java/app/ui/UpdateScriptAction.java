package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class UpdateScriptAction extends UpdateScriptBaseAction {

    public UpdateScriptAction() {
        super("SCRIPT_UPDATE");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // The base action sets script and owner. Nothing opens when script is null or no query
        // window is returned.
        super.performAction(frame, e);
        // Take the script if available and open it in an SQL window.
        if (script != null) {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (queryPanel != null) {
                queryPanel.insertText(script);
                // Remove the reference
                queryPanel = null;
            }
        }
    }
    
}
