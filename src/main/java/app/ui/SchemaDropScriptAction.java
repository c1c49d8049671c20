package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Command that shows a script for dropping the selected schema.
 */
public class SchemaDropScriptAction extends GenerateSchemaDropScriptAction {

    public SchemaDropScriptAction() {
        super("SCRIPT_SCHEMA_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt) {
        super.performAction(frame, evt);
        // A null script means nothing was generated, and no query window is opened.
        if (script != null) {
            // Open the generated script in a query window
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            // If no query window opens, the script is discarded.
            if (panel != null) {
                panel.setText(script);
                Object result = null;
            }
        }
    }
    
}
