/*
 * Action registered under the SCHEMA_SQL key whose handler does nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class SchemaSqlAction extends AppAction {

	public SchemaSqlAction() {
		super("SCHEMA_SQL");
	}

	public void performAction(WorkspaceFrame workspaceFrame,
			ActionEvent e) {
		// Intentionally does nothing.
	}
}
