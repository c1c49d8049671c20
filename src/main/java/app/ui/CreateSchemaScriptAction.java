/*
 * Runs the parent action to generate a schema create script, then opens a query window and inserts
 * the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Script generation action.
 *
 */
public class CreateSchemaScriptAction extends GenerateSchemaCreateScriptAction {
    public CreateSchemaScriptAction() {
        super("SCRIPT_SCHEMA_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt) {
        super.performAction(frame, evt);

        // If script is still null after the parent runs, no window opens. A null panel from
        // openQueryWindow also skips the insert.
        if (script != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);

            if (panel != null) {
                panel.insertText(script);
                Object o = null;
            }
        }
    }
}
