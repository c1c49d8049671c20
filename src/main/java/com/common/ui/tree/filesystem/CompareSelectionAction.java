/*
 * Decides at construction, from the tree's current selection, whether two nodes can be compared,
 * and enables the action only if so. Two filesystem nodes of the same kind, both files or both
 * directories, lead to a file or directory diff; two recognised connection, database or schema
 * nodes lead to a schema diff. init stores the files, or the NodeInfo and any database and schema
 * names, in fields that actionPerformed reads later. The nodes to connect are read again from the
 * selection when the action fires.
 */
package com.common.ui.tree.filesystem;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.NodeInfo;
import com.torsalor.datastudio.schematree.db2.DB2MySchemaNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iMySchemaNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iSchemaNode;
import com.torsalor.datastudio.schematree.derby.DerbyMySchemaNode;
import com.torsalor.datastudio.schematree.derby.DerbySchemaNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.oracle.OraMySchemaNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemaNode;
import com.torsalor.datastudio.schematree.postgresql.PGDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQDatabaseNode;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DialogUtils;
import app.ui.DiffPanelView;
import app.ui.DirDiffDialog;
import app.ui.AuthenticateDialog;
import app.ui.Messages;
import app.ui.ObjectSelection;
import app.ui.SchemaDiffDialog;
import app.ui.SchemaTree2;
import app.ui.WorkspaceFrame;

/**
 * This action compares two nodes in the filesystem tree.
 */
public class CompareSelectionAction extends AbstractAction {
	
	private ObjectSelection selection;
	private File leftFile;
	private File rightFile;
	/**
	 * Used only for a filesystem compare; init has already required the right side to be of the
	 * same kind.
	 */
	private boolean leftIsFile;
	/**
	 * False means the file fields are set; true means the NodeInfo and name fields are set.
	 */
	private boolean isDatabaseCompare;
	private NodeInfo leftInfo;
	private NodeInfo rightInfo;    
	/**
	 * Holds a value only for the database node types in getDatabaseName, otherwise null; the
	 * schema fields likewise hold one only for schema node types, and a DirConnectionNode leaves
	 * both null.
	 */
	private String leftDatabase;
	private String rightDatabase;
	private String leftSchema;
	private String rightSchema;
	
	/**
	 * Constructor for CompareSelectionAction.
	 */
	public CompareSelectionAction(SchemaTree2 tree) {
		super(Messages.get("CompareSelectionAction.name", "Compare"));
		selection = tree.getSelection();		
		// Enablement is fixed here; a later change of selection does not re-run init.
		setEnabled(init());
	}

	/**
	 * Initialization
	 *
	 */
	private boolean init() {	
		
		// Only exactly two selected items can be compared.
		if(selection.size() != 2) return false;
		
		BaseTreeNode[] nodes = selection.getItems();
		
		// A filesystem node on the left needs one on the right; a database node on the left with a
		// filesystem node on the right fails isConnectableNode instead.
		if(nodes[0] instanceof FilesystemNode) {
			leftFile = ((FilesystemNode)nodes[0]).getFile();
			if(nodes[1] instanceof FilesystemNode) {
				rightFile = ((FilesystemNode)nodes[1]).getFile();				
			} else return false;
			leftIsFile = leftFile.isFile();
			// check we have the same file / directory types
			if(leftFile.isFile() != rightFile.isFile()) return false; 
			return true;			
		} else {
			if(!isConnectableNode(nodes[0]) || !isConnectableNode(nodes[1])) return false;
			leftInfo = NodeInfo.fromNode(nodes[0]);
			rightInfo = NodeInfo.fromNode(nodes[1]);
			leftDatabase = getDatabaseName(nodes[0]);
			rightDatabase = getDatabaseName(nodes[1]);
			leftSchema = getSchemaName(nodes[0]);
			rightSchema = getSchemaName(nodes[1]);
			// Either side lacking NodeInfo or its database info disables the action, even though
			// the names were already collected.
			if(leftInfo == null || rightInfo == null || leftInfo.dbInfo == null || rightInfo.dbInfo == null) return false;
			isDatabaseCompare = true;
			return true;
		}
	}

	/**
	 * Connects the given node, asking for login data if needed
	 *
	 */
	private void connectNode(WorkspaceFrame frame, Object node) {
		
		String msg = Messages.get("CompareSelectionAction.Msg-SelectServer",
				                  "You must select a server to connect.");
		String title = Messages.get("CompareSelectionAction.OptionPaneTitle-SelectConnect", 
				                    "Connect");
		
		// only connection nodes can be connected
		if (!(node instanceof DirConnectionNode)) {        
		    DialogUtils.showMessageWithTitle(frame, 
		    		                         msg, 
		    		                         title, 
					                         JOptionPane.INFORMATION_MESSAGE);
		    return;
		}

		// Only a connection node reaches this point; any other node got a message asking for a
		// server.
		DirConnectionNode connNode = (DirConnectionNode)node;

		try {
			ConnectionProfile profile = connNode.getProfile();
			// With no saved password the user is asked for credentials; cancelling returns without
			// connecting, and Oracle profiles also take a connect-as role from the dialog.
			if (!profile.isPasswordSaved()) {
				String role = null;
				if(profile.isOracle())
					role = profile.getRole();
				AuthenticateDialog dialog =
					new AuthenticateDialog(frame, profile.getDecodedUsername(), false, role);
				dialog.setVisible(true);
				if (!dialog.isOk()) return;
						
				profile.setPassword(dialog.getPassword());
				profile.setUsername(dialog.getLoginName());
				if(profile.isOracle())
					profile.setRole(dialog.getConnectAs());
			}
			// connect wherever possible
			connNode.connect();
		} catch (Exception e) {
			// Any failure, in the prompt or in connect, is shown as a connection error and not
			// passed on.
			DialogUtils.showConnectionError(frame, e);
		}
	}

	/**
	 * Check if this is a valid connectable node
	 *
	 */
	private boolean isConnectableNode(BaseTreeNode node) {
		// Accepts connection nodes plus exactly the database node types handled by getDatabaseName
		// and the schema node types handled by getSchemaName.
		if ( !(node instanceof DirConnectionNode) 
			&& !(node instanceof InfDatabaseNode)
			&& !(node instanceof MyDatabaseNode)
			&& !(node instanceof PGDatabaseNode)
			&& !(node instanceof MSDatabaseNode)
			&& !(node instanceof SybaseDatabaseNode)
			&& !(node instanceof SyAnyDatabaseNode)
			&& !(node instanceof SyIQDatabaseNode) 
			&& !(node instanceof DerbySchemaNode)
			&& !(node instanceof DerbyMySchemaNode)
			&& !(node instanceof DB2SchemaNode)
			&& !(node instanceof DB2MySchemaNode)
			&& !(node instanceof DB2iSchemaNode)
			&& !(node instanceof DB2iMySchemaNode)
			&& !(node instanceof OraSchemaNode)
			&& !(node instanceof OraMySchemaNode))
			return false;
		return true;
	}

	/**
	 * Get the database name
	 *
	 */
	private String getDatabaseName(BaseTreeNode node) {
		
		// Only the database node types listed give a name; any other node, including a connection
		// node, gives null.
		if(node instanceof InfDatabaseNode)
			return ((InfDatabaseNode)node).getDatabase();
		else if(node instanceof MyDatabaseNode)
			return ((MyDatabaseNode)node).getDatabase();
		else if(node instanceof PGDatabaseNode)
			return ((PGDatabaseNode)node).getDatabase();
		else if(node instanceof MSDatabaseNode)
			return ((MSDatabaseNode)node).getDatabase();
		else if(node instanceof SybaseDatabaseNode)
			return ((SybaseDatabaseNode)node).getDatabase();
		else if(node instanceof SyAnyDatabaseNode)
			return ((SyAnyDatabaseNode)node).getDatabase();
		else if(node instanceof SyIQDatabaseNode)
			return ((SyIQDatabaseNode)node).getDatabase();
		else return null;
	}

	/**
	 * Get the schema name
	 *
	 */
	private String getSchemaName(BaseTreeNode node) {
		
		// Only the schema node types listed give a schema; any other node gives null.
		if(node instanceof DerbySchemaNode)
			return ((DerbySchemaNode)node).getSchema();
		else if(node instanceof DerbyMySchemaNode)
			return ((DerbyMySchemaNode)node).getSchema();
		else if(node instanceof DB2SchemaNode)
			return ((DB2SchemaNode)node).getSchema();
		else if(node instanceof DB2MySchemaNode)
			return ((DB2MySchemaNode)node).getSchema();
		else if(node instanceof DB2iSchemaNode)
			return ((DB2iSchemaNode)node).getSchema();
		else if(node instanceof DB2iMySchemaNode)
			return ((DB2iMySchemaNode)node).getSchema();
		else if(node instanceof OraSchemaNode)
			return ((OraSchemaNode)node).getSchema();
		else if(node instanceof OraMySchemaNode)
			return ((OraMySchemaNode)node).getSchema();
		else return null;
	}

	/**
	 * Compares the selected items.
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		
		WorkspaceFrame frame = (WorkspaceFrame)selection.getFrame();
		// Items are read again here for connecting, while init's checks were made on the selection
		// at construction.
		BaseTreeNode[] nodes = selection.getItems();	
		
		if(isDatabaseCompare) {
			// connect nodes if necessary
			String title = Messages.get("CompareSelectionAction.titleConnect", "Connect");
			// On yes the NodeInfo is rebuilt from the node so it reflects the new connection; on
			// no it is passed on as it was.
			if(leftInfo.conn == null) { 
				if(DialogUtils.showOptionDialog(frame,
						Messages.get("CompareSelectionAction.msgConnectLeft",
						             "Left node is disconnected, would you like to connect?"),
						title,
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
					connectNode(frame, nodes[0]);
					leftInfo = NodeInfo.fromNode(nodes[0]);
				}
			}
			if(rightInfo.conn == null) { 
				if(DialogUtils.showOptionDialog(frame,
						Messages.get("CompareSelectionAction.msgConnectRight",
		                             "Right node is disconnected, would you like to connect?"),
						title,
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
					connectNode(frame, nodes[1]);
					rightInfo = NodeInfo.fromNode(nodes[1]);
				}
			}
			// resolveConnection may return null for either side, and then the action ends without
			// showing a diff.
			leftInfo = NodeInfo.resolveConnection(frame, leftInfo);
			rightInfo = NodeInfo.resolveConnection(frame, rightInfo);
			if(leftInfo == null || rightInfo == null) return;
			SchemaDiffDialog.showDiff(frame,
			                          leftInfo, 
			                          rightInfo, 
				   				      leftDatabase,
				   				      rightDatabase,
				   				      leftSchema,
				   				      rightSchema);
		} else {
			// The right side is known to be the same kind, so this one flag chooses between a file
			// diff and a directory diff.
			if(leftIsFile)
				DiffPanelView.openFiles(frame, leftFile, rightFile);	
			else 
				DirDiffDialog.showForFiles(frame, leftFile, rightFile);
		}
	}

}
