/*
 * Action that generates the schema create script, then opens the result in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generates the schema create script and opens it in a new window.
 */
public class SchemaCreateNewWindowAction extends GenerateSchemaCreateScriptAction {

    public SchemaCreateNewWindowAction() {
        super("SCRIPT_SCHEMA_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // The superclass call must come first: it fills the inherited script field that
        // openInNewWindow then shows.
        super.performAction(frame, e);
        openInNewWindow(frame, script);
    }
}
