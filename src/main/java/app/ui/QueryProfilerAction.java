/*
 * Opens a Query Profiler document for a connection taken from the schema tree selection, or from a
 * connection dialog when the selection gives none. When getDocumentLimit() is 0, it walks up from
 * the selected node to its DirConnectionNode, picking up a database or schema name on the way. It
 * duplicates that profile and gets credentials from a login dialog or from values stored in the
 * tree profile's catalog, schema and owner fields. Generic connections are refused with a warning.
 * After connecting it stores the credentials back on the tree profile, opens the panel, and sets
 * focus later on the event thread.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemaNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class QueryProfilerAction extends AppAction {
	// ****************************************************************************************************
	public QueryProfilerAction() {
		super("TOOLS_QUERYPROFILER_CTX"); //$NON-NLS-1$
	}

	/**
	 * For the variant of this action under another command.
	 */
	protected QueryProfilerAction(String command) {
		super(command);
	}
	// ****************************************************************************************************
	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent event) {
		Connection 			conn = null;
		ConnectionProfile	connInfo = null;
		ConnectionProfile	schemaConnInfo = null;
		String 				sDatabase = "", sSchema = ""; //$NON-NLS-1$ //$NON-NLS-2$

		if (owner.getDocumentLimit() == 0) {
			TreeSelection		dockFrame;
			BaseTreeNode		treeNode;

			dockFrame = (TreeSelection)owner.getDockedFrame(0);

			treeNode = dockFrame.getTable().getSelectedNode();

			// walk up from the selected node to its connection node, collecting database and schema names
			if ((treeNode instanceof DirConnectionNode) == false) {
				BaseTreeNode 				pathNode;
				boolean							finished = false;

				pathNode = treeNode;

				// Each database node on the way up overwrites the database name, while the schema
				// name keeps the first one found. If no DirConnectionNode ancestor exists,
				// treeNode stays the selected node and the connection dialog is used instead.
				while (pathNode != null && finished == false) {
					if (pathNode instanceof InfDatabaseNode) {
						sDatabase = pathNode.toString();
					} else if (pathNode instanceof MyDatabaseNode) {
						sDatabase = pathNode.toString();
					} else if (pathNode instanceof MSDatabaseNode) {
						sDatabase = pathNode.toString();
					} else if (pathNode instanceof SybaseDatabaseNode) {
						sDatabase = pathNode.toString();
					} else if (pathNode instanceof SyAnyDatabaseNode) {
						sDatabase = pathNode.toString();
					} else if (pathNode instanceof DB2SchemaNode) {
						if (sSchema.length() == 0)
							sSchema = ((DB2SchemaNode)pathNode).getSchema();
					} else if (pathNode instanceof OraSchemaNode) {
						if (sSchema.length() == 0)
							sSchema = ((OraSchemaNode)pathNode).getSchema();
					}
					pathNode = (BaseTreeNode)pathNode.getParent();

					if (pathNode != null) {
						if (pathNode instanceof DirConnectionNode) {
							finished = true;
							treeNode = pathNode;
						}
					}
				}
			}

			if ((treeNode instanceof DirConnectionNode)) {
				DirConnectionNode 	node;

				node = (DirConnectionNode)treeNode;
				schemaConnInfo = node.getProfile();

				// For Oracle and DB2 LUW, the database name is taken from the profile instead of
				// from the tree nodes.
				if (schemaConnInfo.isOracle()) {
					sDatabase = schemaConnInfo.getCurrentDatabaseName(conn);
				} else if (schemaConnInfo.isDb2Luw())
					sDatabase = schemaConnInfo.getCurrentDatabaseName(conn);

				String sRole = null;
				
				connInfo = (ConnectionProfile) schemaConnInfo.duplicate();

				if (connInfo.isOracle())
					sRole = connInfo.getRole();

				// A null catalog name means no stored credentials, so the login dialog is shown
				// and cancelling it ends the action. Otherwise the catalog, schema and owner
				// fields hold the user, password and role that an earlier connect stored.
				if (connInfo.isPasswordSaved() == false) {
					if (schemaConnInfo.getCatalogName() == null) {
						AuthenticateDialog dlgLogin;

						dlgLogin = new AuthenticateDialog(owner, "", false, sRole); //$NON-NLS-1$
						dlgLogin.setVisible(true);

						if (dlgLogin.isOk()) {
							connInfo.setPassword(dlgLogin.getPassword());
							connInfo.setUsername(dlgLogin.getLoginName());
							if (connInfo.isOracle())
								connInfo.setRole(dlgLogin.getConnectAs());
						} else
							return;
					} else {
						connInfo.setUsername(schemaConnInfo.getCatalogName());
						connInfo.setPassword(schemaConnInfo.getSchemaName());
						connInfo.setRole(schemaConnInfo.getOwnerName());
					}
				}
			}
		}

		// The dialog supplies both the profile and its connection, so no connect step is needed
		// for this path.
		if (connInfo == null) {
			ConnectionSelectDialog dlgSelectConn = new ConnectionSelectDialog(owner);

			dlgSelectConn.setVisible(true);

			if (dlgSelectConn.isOk()) {
				connInfo = dlgSelectConn.connectionSettings;
				conn = dlgSelectConn.connection;
			}
		}

		if (connInfo == null)
			return;

		if (connInfo.isGenericConnection()) {
			String				sMessage;
			String				sTitle;

			sMessage = Messages.get("QueryProfilerCtx.Msg-GenericNotSupported", "The Query Profiler does not support Generic JDBC/ODBC connection types."); //$NON-NLS-1$ //$NON-NLS-2$
			sTitle = Messages.get("QueryProfilerCtx.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"); //$NON-NLS-1$ //$NON-NLS-2$
			DialogUtils.showMessageWithTitle(owner, sMessage, sTitle, JOptionPane.WARNING_MESSAGE);
			
			
			return;
		}

		// A successful connect stores the credentials on the tree profile so the next run skips
		// the login dialog. A failure clears them so the dialog appears again.
		if (conn == null) {
			try {
				conn = connInfo.getConnection();

				schemaConnInfo.setCatalogName(connInfo.getUsername());
				schemaConnInfo.setSchemaName(connInfo.getPassword());
				schemaConnInfo.setOwnerName(connInfo.getRole());
			} catch (Exception e) {
				schemaConnInfo.setCatalogName(null);
				schemaConnInfo.setSchemaName(null);
				schemaConnInfo.setOwnerName(null);

				showError(owner, e);
				return;
			}
		}

		if (conn == null)
			return;

		if (sDatabase.length() > 0) {
		}

		QueryProfilerPanel p = new QueryProfilerPanel(connInfo, conn, this.owner);		

		// The database query is shown only when a database name was found.
		if (sDatabase.length() > 0)
			p.showQuery(sDatabase, true, false);

		p.setToolbarItems(new ButtonToolBar[]{owner.getToolBar(1)});

		owner.addDocument(p);

		// invokeLater runs the focus change after this event has been handled and the panel has
		// been added.
		SwingUtilities.invokeLater(new QueryProfilerActionFocusRunnable(this, p));
	}
	// ****************************************************************************************************
} // class QueryProfilerAction
