/*
 * Opens the import dialog for a chosen connection. When the document limit is 0, it walks up from
 * the selected schema-tree node and notes any database node of five kinds until it reaches the
 * enclosing DirConnectionNode. connectionInfo stays null through that walk, so the connection
 * selection dialog is shown on every run. Cancelling ends the action, and generic JDBC/ODBC
 * profiles are refused with a warning. If the dialog gave no connection, one is opened from the
 * profile, and a failure is reported through showError.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaTree;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import javax.swing.JOptionPane;

public class ImportAction extends AppAction {

	public ImportAction() {
		super("TOOLS_IMPORT");
	}

	@Override
	public void performAction(WorkspaceFrame _frame, ActionEvent evt) {

		Connection connection = null;
		ConnectionProfile connectionInfo = null;
		String selectedDatabase = "";
		// The schema tree is inspected only when the document limit is 0, and docked frame 0 is
		// assumed to be a TreeSelection.
		if (_frame.getDocumentLimit() == 0) {
			TreeSelection componentframe = (TreeSelection) _frame.getDockedFrame(0);
			SchemaTree2 schemaTree = componentframe.getTable();
			BaseTreeNode basetreenode = schemaTree.getSelectedNode();
			// A selected connection node, or a null selection, skips the walk.
			if (!(basetreenode instanceof DirConnectionNode)) {
				BaseTreeNode ancestor = basetreenode;
				boolean connectionFound = false;
				// Each pass checks the current node and then moves to its parent. The walk ends at
				// the root or when the parent is a DirConnectionNode. Because it climbs, the
				// outermost matching database node is the one whose text is kept.
				for (; ancestor != null && !connectionFound;) {
					if (ancestor instanceof InfDatabaseNode) {
						selectedDatabase = ancestor.toString();
					} else if (ancestor instanceof MyDatabaseNode) {
						selectedDatabase = ancestor.toString();
					} else if (ancestor instanceof MSDatabaseNode) {
						selectedDatabase = ancestor.toString();
					} else if (ancestor instanceof SybaseDatabaseNode) {
						selectedDatabase = ancestor.toString();
					} else if (ancestor instanceof SyAnyDatabaseNode) {
						selectedDatabase = ancestor.toString();
					}
					// Any parent that is not a BaseTreeNode makes this cast throw.
					ancestor = (BaseTreeNode) ancestor.getParent();
					if (ancestor != null && ancestor instanceof DirConnectionNode) {
						connectionFound = true;
						BaseTreeNode connectionNode = ancestor;
					}
				}

			}
		}
		if (connectionInfo == null) {
			ConnectionSelectDialog connectionselectdialog = new ConnectionSelectDialog(_frame);
			connectionselectdialog.setVisible(true);
			// If the user cancels, connectionInfo stays null and the check below returns.
			if (connectionselectdialog.isOk()) {
				connectionInfo = connectionselectdialog.connectionSettings;
				connection = connectionselectdialog.connection;
			}
		}
		if (connectionInfo == null) {
			return;
		}
		if (connectionInfo.isGenericConnection()) {
			DialogUtils.showMessageWithTitle(_frame, Messages.get("Import.msgGeneralConnections", "Import Tool does not support Generic JDBC/ODBC connection types."), Messages.get("Import.msgConnectionNotSupported", "Connection Not Supported"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (connection == null) {
			try {
				connection = connectionInfo.getConnection();
			} catch (Exception exception) {
				showError(_frame, exception);
				return;
			}
		}
		// getConnection may hand back null, which ends the action silently.
		if (connection == null) {
			return;
		}
		if (selectedDatabase.length() > 0) {
		}
		// The three name arguments are passed as empty strings.
		ImportDialog importdialog = new ImportDialog(_frame, connectionInfo, connection, "", "", "", true);
		importdialog.open();
	}
}
