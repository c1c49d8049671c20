/*
 * Opens the ER diagram generator. It first walks the schema tree selection to note the name of an
 * enclosing database node, then asks the user to pick a connection and rejects generic JDBC/ODBC
 * profiles with a warning. If the dialog gave no connection it opens one from the profile, and
 * finally it hands the profile and connection to ERDiagramDialog. Cancelling the dialog or failing
 * to connect ends the action without opening anything.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import javax.swing.JOptionPane;

public class ErDiagramAction extends AppAction {

	public ErDiagramAction() {
		super("TOOLS_ERDIAGRAMGENERATOR");
	}

	@Override
	public void performAction(WorkspaceFrame view, ActionEvent e) {
		Connection conn = null;
		ConnectionProfile cp = null;
		String database = "";

		// The tree is read only when getDocumentLimit() returns 0, through the first docked frame
		// cast to TreeSelection.
		if (view.getDocumentLimit() == 0) {
			BaseTreeNode node = ((TreeSelection) view.getDockedFrame(0)).getTable().getSelectedNode();

			if (!(node instanceof DirConnectionNode)) {
				BaseTreeNode dirNode = null;
				BaseTreeNode currentNode = node;
				boolean foundDirectory = false;

				// Walks up the parents until the first DirConnectionNode. Each database node of
				// the listed types that it meets overwrites database, so the one nearest the
				// directory node wins.
				while (currentNode != null && !foundDirectory) {
					//Check if the node is a database node and get the database name
					if (currentNode instanceof InfDatabaseNode){
						database = currentNode.toString();
					} else
					if (currentNode instanceof MyDatabaseNode){
						database = currentNode.toString();
					} else
					if (currentNode instanceof MSDatabaseNode){
						database = currentNode.toString();
					} else
					if (currentNode instanceof SybaseDatabaseNode){
						database = currentNode.toString();
					} else
					if (currentNode instanceof SyAnyDatabaseNode){
						database = currentNode.toString();
					}
					
					currentNode = (BaseTreeNode) currentNode.getParent();
					if ((currentNode != null) && (currentNode instanceof DirConnectionNode)) {
						dirNode = currentNode;
						foundDirectory = true;
					}
				}
			}
		}

		// cp is still null on every path that reaches here, so the connection selection dialog
		// always appears.
		if (cp == null) {
			ConnectionSelectDialog dialog = new ConnectionSelectDialog(view);
			dialog.setVisible(true);
			if (dialog.isOk()) {
				cp = dialog.connectionSettings;
				conn = dialog.connection;
			}
		}
		if (cp == null) return;

		//Does not support generic connection
		if(cp.isGenericConnection()) {
			DialogUtils.showMessageWithTitle(view,
										Messages.get("ERDiagramGenerator.msgGenericConnection",
												 "The ER Diagram Generator Tool does not support Generic JDBC/ODBC connection types."), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
										Messages.get("ERDiagramGenerator.titleConnectionNotSupported",
																"Connection Not Supported"), //$NON-NLS-1$ //$NON-NLS-2$,
										JOptionPane.WARNING_MESSAGE);
			return;
		}

		// connect to the db if it is needed
		if (conn == null) {
			// If opening the connection fails, the error is shown to the user and the action ends.
			try {
				conn = cp.getConnection();
			} catch (Exception e1) {
				showError(view, e1);
				return;
			}
		}
		if (conn == null) return;

		if (database.length() > 0) {
		}

		// open the dialog to select tables to build ER model
		ERDiagramDialog.open(view, cp, conn, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
}//end class ErDiagramAction
