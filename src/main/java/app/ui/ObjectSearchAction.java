/*
 * Starts the object finder: it settles on a connection profile, opens a connection and shows a
 * FindDialog for it. When the document limit is zero, it walks up from the node selected in the
 * first docked frame's tree to its DirConnectionNode, picking up a database name on the way. It
 * then duplicates that node's profile, asking for credentials unless they are saved or remembered.
 * Otherwise a ConnectionSelectDialog supplies the profile. Generic connections and MySQL versions
 * below 5.0 get a warning instead.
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

public class ObjectSearchAction extends AppAction {

	public ObjectSearchAction() {
		super("TOOLS_OBJECTSEARCH_CTX");
	}

	@Override
	public void performAction(final WorkspaceFrame frame, final ActionEvent event) {
		
		Connection conn = null;
		ConnectionProfile profile = null;
		ConnectionProfile uprofile = null;
		
		String currDb = "";
		String currSchema = "";
		
		if (frame.getDocumentLimit() == 0) {
			BaseTreeNode node = ((TreeSelection)frame.getDockedFrame(0)).getTable().getSelectedNode();
			boolean b = false;
			// The walk stops at a DirConnectionNode, whether that is the selected node or an
			// ancestor, and node ends null if there is none above. Database nodes overwrite currDb
			// at each level, so the one nearest the root wins, while the length check keeps the
			// first schema found. Example: for a table directly under database sales, the loop
			// passes the table, sets currDb to sales, then stops on the connection.
			while (node != null && !b) {
				if (node instanceof DirConnectionNode) {
					break;
				}
				
				if (node instanceof InfDatabaseNode) {
					currDb = node.toString();
				} else if (node instanceof MyDatabaseNode) {
					currDb = node.toString();
				} else if (node instanceof MSDatabaseNode) {
					currDb = node.toString();
				} else if (node instanceof SybaseDatabaseNode) {
					currDb = node.toString();
				} else if (node instanceof SyAnyDatabaseNode) {
					currDb = node.toString();
				} else if (node instanceof DB2SchemaNode) {
					if (currSchema.length() == 0) {
						currSchema = ((DB2SchemaNode)node).getSchema();
					}
				} else if (node instanceof OraSchemaNode) {
					if (currSchema.length() == 0) {
						currSchema = ((OraSchemaNode)node).getSchema();
					}
				} 
				
				node = (BaseTreeNode)node.getParent();
				if (node != null && node instanceof DirConnectionNode) {
					b = true;
				}
			}

			if (node instanceof DirConnectionNode) {
				DirConnectionNode dirnode = (DirConnectionNode)node;
				profile = dirnode.getProfile();
				
				// For Oracle and DB2 LUW the name comes from the profile and replaces any name
				// found in the tree.
				if (profile.isOracle()) {
					currDb = profile.getCurrentDatabaseName(null);
				} else if (profile.isDb2Luw()) {
					currDb = profile.getCurrentDatabaseName(null);
				}

				String defRole = null;
				// Credentials are set on this copy rather than on the node's profile.
				uprofile = (ConnectionProfile)profile.duplicate();
				if (uprofile.isOracle()) defRole = uprofile.getRole();
				
				if (!uprofile.isPasswordSaved()) {
					// A null catalog name means no credentials are remembered, so the user is
					// asked; cancelling ends the action.
					if (profile.getCatalogName() == null) {
						AuthenticateDialog connDialog = new AuthenticateDialog(frame,"",false,defRole);
						connDialog.setVisible(true);
						
						if (connDialog.isOk()) {
							uprofile.setPassword(connDialog.getPassword());
							uprofile.setUsername(connDialog.getLoginName());
							if (uprofile.isOracle()) uprofile.setRole(connDialog.getConnectAs());
						} else {
							return;
						}
					} else {
						// reuse the credentials remembered from an earlier connect
						uprofile.setUsername(profile.getCatalogName());
						// The catalog, schema and owner name fields of the node's profile hold the
						// username, password and role stored after the last successful connect.
						uprofile.setPassword(profile.getSchemaName());
						uprofile.setRole(profile.getOwnerName());
					}
				}
			}
		}
	
		// Reached when the limit is nonzero or the walk found no connection node.
		if (uprofile == null) {
			ConnectionSelectDialog dialog = new ConnectionSelectDialog(frame);
			dialog.setVisible(true);
				
			if(dialog.isOk()) {
				uprofile = dialog.connectionSettings;
				conn = dialog.connection;
			}
		}			

		if (uprofile == null) {
			return;
		}
		
		String optionPaneTitle = Messages.get("ObjectSearchCtx.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"); //$NON-NLS-1$
		if(uprofile.isGenericConnection()) {
			String msg = Messages.get("ObjectSearchCtx.Msg-NoGenericSupport", //$NON-NLS-1$
				"The Object Finder does not support Generic JDBC/ODBC connection types."); //$NON-NLS-1$
			DialogUtils.showMessageWithTitle(frame, msg, optionPaneTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		if (conn == null) {
			try {
				conn = uprofile.getConnection(); 
				// A successful connect stores the credentials in the original profile for the next
				// run; a failure clears them, so the user is asked again next time.
				profile.setCatalogName(uprofile.getUsername());
				profile.setSchemaName(uprofile.getPassword());
				profile.setOwnerName(uprofile.getRole());
			} catch (Exception e) {
				profile.setCatalogName(null);
				profile.setSchemaName(null);
				profile.setOwnerName(null);
				showError(frame, e);
				return;
			}
		}
		
		if(conn == null) {
			return;
		}

		if (uprofile.isMySqlVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_5_0)) {
			String msg = Messages.get("ObjectSearchCtx.Msg-OnlyMySQL5PlusSupport", //$NON-NLS-1$
				"The Object Finder only supports MySQL version 5.0 and greater."); //$NON-NLS-1$
			DialogUtils.showMessageWithTitle(frame, msg, optionPaneTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// currDb is still the empty string when nothing set it.
		FindDialog d = new FindDialog(frame, uprofile, conn, currDb);
		
		d.open();
	
	}
}
