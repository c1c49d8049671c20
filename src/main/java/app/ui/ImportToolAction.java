/*
 * Opens the import dialog on a database connection, taking the connection and, where possible, the
 * database, schema and table names from the node selected in the docked tree. When the workspace's
 * document limit is zero, it walks from the selected node up to its directory connection node,
 * duplicates that node's profile and fills in credentials from a prompt or from values cached on
 * the stored profile. If no profile came from the tree, a connection selection dialog supplies
 * both a profile and an open connection. Generic connections are refused with a warning; otherwise
 * a connection is opened if still needed and openDialog receives everything.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.db2.DB2TableNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.informix.InfTableNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyTableNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemaNode;
import com.torsalor.datastudio.schematree.oracle.OraTableNode;
import com.torsalor.datastudio.schematree.postgresql.PGTableNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSTableNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseTableNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyTableNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

public class ImportToolAction extends AppAction {
	public ImportToolAction() {
		super("TOOLS_IMPORT_CTX");
	}

	/**
	 * Lets a subclass reuse performAction's connection lookup under its own action name;
	 * openDialog is the hook for what opens afterwards.
	 */
	protected ImportToolAction(String name) {
		super(name);
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		ConnectionProfile copy = null;
		Connection conn = null;
		ConnectionProfile stored = null;
		// Names start as empty strings, so openDialog receives empty values, never null, for any
		// level the tree walk did not reach.
		String database = "";
		String schema = "";
		String table = "";
		// Only in this case is the tree selection read; otherwise the user picks a connection from
		// the selection dialog below.
		if (wf.getDocumentLimit() == 0) {
			TreeSelection fb = (TreeSelection) wf.getDockedFrame(0);
			BaseTreeNode node = fb.getTable().getSelectedNode();
			if (!(node instanceof DirConnectionNode)) {
				BaseTreeNode stateObj = node;
				boolean done = false;
				// Walk up to the connection node, picking up database, schema and table names on the way
				while (stateObj != null && !done) {
					// Database nodes set only the database. Table nodes set schema and table
					// unconditionally, but schema nodes only fill an empty schema; since the walk
					// moves upward from the selection, an Oracle table keeps its own schema and
					// the OraSchemaNode above it is skipped.
					if (stateObj instanceof InfDatabaseNode) {
						database = stateObj.toString();
					} else if (stateObj instanceof MyDatabaseNode) {
						database = stateObj.toString();
					} else if (stateObj instanceof MSDatabaseNode) {
						database = stateObj.toString();
					} else if (stateObj instanceof SybaseDatabaseNode) {
						database = stateObj.toString();
					} else if (stateObj instanceof SyAnyDatabaseNode) {
						database = stateObj.toString();
					} else if (stateObj instanceof DB2SchemaNode) {
						if (schema.length() == 0)
							schema = ((DB2SchemaNode) stateObj).getSchema();
					} else if (stateObj instanceof OraSchemaNode) {
						if (schema.length() == 0)
							schema = ((OraSchemaNode) stateObj).getSchema();
					} else if (stateObj instanceof DB2TableNode) {
						schema = ((DB2TableNode) stateObj).getSchema();
						table = ((DB2TableNode) stateObj).getObjectName();
					} else if (stateObj instanceof InfTableNode) {
						schema = ((InfTableNode) stateObj).getSchema();
						table = ((InfTableNode) stateObj).getObjectName();
					} else if (stateObj instanceof MyTableNode) {
						schema = ((MyTableNode) stateObj).getSchema();
						table = ((MyTableNode) stateObj).getObjectName();
					} else if (stateObj instanceof OraTableNode) {
						schema = ((OraTableNode) stateObj).getSchema();
						table = ((OraTableNode) stateObj).getObjectName();
					} else if (stateObj instanceof PGTableNode) {
						schema = ((PGTableNode) stateObj).getSchema();
						table = ((PGTableNode) stateObj).getObjectName();
					} else if (stateObj instanceof TableNode) {
						schema = ((TableNode) stateObj).getSchema();
						table = ((TableNode) stateObj).getObjectName();
					} else if (stateObj instanceof MSTableNode) {
						schema = ((MSTableNode) stateObj).getSchema();
						table = ((MSTableNode) stateObj).getObjectName();
					} else if (stateObj instanceof SybaseTableNode) {
						schema = ((SybaseTableNode) stateObj).getSchema();
						table = ((SybaseTableNode) stateObj).getObjectName();
					} else if (stateObj instanceof SyAnyTableNode) {
						schema = ((SyAnyTableNode) stateObj).getSchema();
						table = ((SyAnyTableNode) stateObj).getObjectName();
					}
					// Moves one level up; once the parent is a directory connection node the loop
					// stops and node points at it. If the root is passed first, node keeps the
					// selection and the action falls back to the selection dialog.
					stateObj = (BaseTreeNode) stateObj.getParent();
					if (stateObj == null || !(stateObj instanceof DirConnectionNode))
						continue;
					done = true;
					node = stateObj;
				}
			}
			if (node instanceof DirConnectionNode) {
				stored = ((DirConnectionNode) node).getProfile();
				String role = null;
				// Credentials are applied to a duplicate; the only writes back to the stored
				// profile are the cached values set after connecting.
				copy = (ConnectionProfile) stored.duplicate();
				if (copy.isOracle())
					role = copy.getRole();
				if (!copy.isPasswordSaved()) {
					// The stored profile's catalog, schema and owner names serve as cached
					// username, password and role; when a catalog name is cached no prompt is
					// shown.
					if (stored.getCatalogName() == null) {
						final AuthenticateDialog pd = new AuthenticateDialog(wf, "", false, role);
						pd.setVisible(true);
						// Cancelling the password prompt ends the action with nothing opened.
						if (!pd.isOk()) {
							return;
						}
						copy.setPassword(pd.getPassword());
						copy.setUsername(pd.getLoginName());
						if (copy.isOracle())
							copy.setRole(pd.getConnectAs());
					} else {
						copy.setUsername(stored.getCatalogName());
						copy.setPassword(stored.getSchemaName());
						copy.setRole(stored.getOwnerName());
					}
				}
			}
		}
		// Reached when the document limit is non-zero or the selection has no connection ancestor.
		if (copy == null) {
			ConnectionSelectDialog csd = new ConnectionSelectDialog(wf);
			csd.setVisible(true);
			if (csd.isOk()) {
				// The dialog supplies an already opened connection, so the connect step below is
				// skipped.
				copy = csd.connectionSettings;
				conn = csd.connection;
			}
		}
		if (copy == null) {
			return;
		}
		if (copy.isGenericConnection()) {
			DialogUtils.showMessageWithTitle(wf,
					Messages.get("ImportCtx.msgGeneraicConenctions",
							"Import Tool does not support Generic JDBC/ODBC connection types."),
					Messages.get("ImportCtx.titleConnectionNotSupported", "Connection Not Supported"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// On success the credentials just used are cached on the stored profile for the next run;
		// on failure the cache is cleared, so the next run prompts again, and the error is shown.
		if (conn == null) {
			try {
				conn = copy.getConnection();
				stored.setCatalogName(copy.getUsername());
				stored.setSchemaName(copy.getPassword());
				stored.setOwnerName(copy.getRole());
			} catch (Exception ex) {
				stored.setCatalogName(null);
				stored.setSchemaName(null);
				stored.setOwnerName(null);
				showError(wf, ex);
				return;
			}
		}
		if (conn == null)
			return;
		openDialog(wf, copy, conn, database, schema, table);
	}

	/** Opens the tool's dialog on the connection and the names found in the tree. */
	protected void openDialog(WorkspaceFrame wf, ConnectionProfile profile, Connection conn, String database,
			String schema, String table) {
		new ImportDialog(wf, profile, conn, database, schema, table, true).open();
	}
}
