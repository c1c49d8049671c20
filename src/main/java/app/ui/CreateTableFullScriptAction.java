/*
 * Builds the full table create script through the superclass for SCRIPT_TABLE_CREATEFULL_NEWWIN,
 * then opens that script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreateTableFullScriptAction extends GenerateTableCreateFullScriptAction {

    public CreateTableFullScriptAction() {
        super("SCRIPT_TABLE_CREATEFULL_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame ws, ActionEvent e) {
        super.performAction(ws, e);
		openInNewWindow(ws, script);
    }
}
