/*
 * Lets the superclass build the add-file script, then, when one was produced, opens a query window
 * for owner and inserts the script there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Action for generating create script to add file
 */
public class ScriptDataFileAddAction extends DatafileAddScriptAction {
    public ScriptDataFileAddAction() {
        super("SCRIPT_DATAFILE_ADDFILE");
    }

    @Override
    public void performAction(WorkspaceFrame docker, ActionEvent e) {
        super.performAction(docker, e);
        if (script != null) {
            QueryPanel ef = ScriptUtils.openQueryWindow(docker, owner, false);
            // If no query window is returned, the script is not shown anywhere.
            if (ef != null) {
                ef.insertText(script);
            }
        }
    }
}
