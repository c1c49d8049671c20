/*
 * Reuses ImportToolAction's flow for finding the connection, database, schema and table under the
 * TOOLS_EXPORT_CTX name, and overrides only openDialog, which builds and opens an ExportDialog.
 */
package app.ui;

import java.sql.Connection;

/**
 * Opens the export dialog for the tree selection, or for a connection the user picks when the tree
 * gives none; the selection is found as for the import tool.
 */
public class ExportTableAction extends ImportToolAction {
	public ExportTableAction() {
		super("TOOLS_EXPORT_CTX");
	}

	@Override
	protected void openDialog(WorkspaceFrame wf, ConnectionProfile profile, Connection conn, String database,
			String schema, String table) {
		new ExportDialog(wf, profile, conn, database, schema, table, true).open();
	}
}
