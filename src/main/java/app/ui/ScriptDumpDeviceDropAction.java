/*
 * Generates the dump-device drop script through the superclass and, when the inherited script
 * field is set afterwards, inserts it into a query window opened for owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Action for generating drop script for dump device
 */
public class ScriptDumpDeviceDropAction extends GenerateDumpDeviceDropScriptAction {
    public ScriptDumpDeviceDropAction() {
        super("SCRIPT_DUMPDEVICE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame docker, ActionEvent e) {
        super.performAction(docker, e);
        // A null script means the superclass produced nothing, so no window is opened.
        if (script != null) {
            QueryPanel ef = ScriptUtils.openQueryWindow(docker, owner, false);
            if (ef != null) {
                ef.insertText(script);
            }
        }
    }
}
