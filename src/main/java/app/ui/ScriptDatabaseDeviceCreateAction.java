/*
 * Runs the inherited database device create step, then puts the scriptText it built into a query
 * window obtained from ScriptUtils.openQueryWindow for the action's owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the database device create script into a query window.
 */
public class ScriptDatabaseDeviceCreateAction extends GenerateDatabaseDeviceCreateScriptAction {

    public ScriptDatabaseDeviceCreateAction() {
        super("SCRIPT_DATABASEDEVICE_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // Nothing opens when the superclass built no script.
        if (scriptText != null) {
            // When openQueryWindow returns null, the script is dropped and no error is shown.
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (queryPanel != null) {
                queryPanel.insertText(scriptText);
            }
        }
    }
}
