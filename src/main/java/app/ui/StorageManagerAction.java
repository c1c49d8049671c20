/*
 * Opens the Storage Manager document for a database connection. First it tries to find a
 * connection node at or above the tree selection; if none is found, it asks the user to pick a
 * connection. Credentials come from the stored profile, from earlier cached values, or from a
 * login prompt. Only Oracle, SQL Server, Sybase ASE, DB2 LUW and MySQL profiles are accepted. The
 * matching panel is built only after checking that the required tables are accessible. The new
 * panel gets the workspace toolbar, is added as a document, and receives focus on a later
 * event-queue turn.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class StorageManagerAction 
	extends AppAction {
	public StorageManagerAction () {
		super("DBATOOLS_STORAGE_MANAGER_CTX");
	}
	
   @Override
   public void performAction(WorkspaceFrame parent, ActionEvent e) {
	   Connection conn = null;
	   Connection conn2 = null;
	   ConnectionProfile settings = null;
	   ConnectionProfile origSettings = null;
	   String possibleServerName = "";
	   String activeConnName = "";
	   // The tree is read only when the frame's document limit is 0. Otherwise settings stays null
	   // and the connection dialog is used.
	   if (parent.getDocumentLimit() == 0) {
		   TreeSelection f = (TreeSelection)parent.getDockedFrame(0);
		   BaseTreeNode node = f.getTable().getSelectedNode();
		   if (!(node instanceof DirConnectionNode)) {
			   BaseTreeNode nd = node;
			   boolean skip = false;
			   // Walks from the selected node up toward the root, stopping at the first ancestor
			   // that is a connection node and making it the working node. Each database or
			   // catalog node passed on the way overwrites possibleServerName, so the one nearest
			   // the connection node wins. If no connection ancestor exists, node keeps its
			   // original value and the selection dialog is shown below.
			   while (nd != null && !skip) {
				   if (nd instanceof InfDatabaseNode) {
					   possibleServerName = nd.toString();
				   }else if (nd instanceof MyDatabaseNode) {
					   possibleServerName = nd.toString();
				   }else if (nd instanceof MSDatabaseNode) {
					   possibleServerName = nd.toString();
				   }else if (nd instanceof SybaseDatabaseNode) {
					   possibleServerName = nd.toString();
				   }else if (nd instanceof SyAnyDatabaseNode) {
					   possibleServerName = nd.toString();
				   }else if (nd instanceof GenCatalogNode) {
					   possibleServerName = nd.toString();
				   }
				   nd = (BaseTreeNode)nd.getParent();
				   if (nd != null && (nd instanceof DirConnectionNode)) {
					   skip = true;
					   node = nd;

				   }
			   }
		   }
		   if (node instanceof DirConnectionNode) {
			   String roleName = null;
			   DirConnectionNode connNode = (DirConnectionNode)node;
			   origSettings = connNode.getProfile();
			   conn = connNode.getConnection();
			   // The profile is duplicated so that typed-in credentials change only this working
			   // copy. The original keeps its stored state until a connection succeeds.
			   settings = (ConnectionProfile)origSettings.duplicate();
			   
			   if (settings.isOracle()) {
				   roleName = settings.getRole();
			   }
			   if (!settings.isPasswordSaved()) {
				   // The original profile's catalog, schema and owner name fields hold the
				   // username, password and role cached by an earlier successful connect (see the
				   // fetch below). When they are null, the user is prompted; cancelling the prompt
				   // ends the action.
				   if (origSettings.getCatalogName() == null) {
					   AuthenticateDialog dlg = new AuthenticateDialog(parent, settings.getDecodedUsername(), false, roleName);
					   dlg.setVisible(true);
					   if (!dlg.isOk()) {
						   return;
					   }
					   settings.setPassword(dlg.getPassword());
					   settings.setUsername(dlg.getLoginName());
					   if (settings.isOracle()) {
						   settings.setRole(dlg.getConnectAs());
					   } 
				   }else {
					   settings.setUsername(origSettings.getCatalogName());
					   settings.setPassword(origSettings.getSchemaName());
					   settings.setRole(origSettings.getOwnerName());
				   }
			   }
		   }
	   }
	   if (settings == null) {
		   // Select connection profile and fetch a connection
		   ConnectionSelectDialog dlg = new ConnectionSelectDialog(parent);
		   dlg.setVisible(true);
		   if (dlg.isOk()) {
			   settings = dlg.connectionSettings;
			   conn2 = dlg.connection;
		   } else {
               return;
           }
	   }
	   
	   if (settings == null) {
            return;
        }

	   // Unsupported database types get a warning and stop here, before any connection is opened.
	   if ( !settings.isOracle()
			   && !settings.isSqlServer()
			   && !settings.isSybaseAse()
			   && !settings.isDb2Luw()
			   && !settings.isMySql() ) {
           DialogUtils.showMessageWithTitle( parent,
                   Messages.get( "StorageManagerCtx.Msg-SupportLimit", "The Storage Manager only supports Oracle, Sybase, SQL Server, MySQL and DB2 database connections." ),
                   Messages.get( "StorageManagerCtx.OptionPaneTitle-ConnNotSupported", "Connection Not Supported" ),
                   JOptionPane.WARNING_MESSAGE );
           return;
	   }

	   // Holding CTRL and ALT reuses the tree node's connection in light-weight mode
	   boolean useLightWeightMode = false;
	   // Holding CTRL and ALT together reuses the tree node's own connection in lightweight mode.
	   // If that node has no connection, conn2 stays null and a new connection is still fetched
	   // below.
	   if (e != null) {
		   int mask = e.getModifiers();
		   boolean ctrlPressed = (mask & ActionEvent.CTRL_MASK) != 0;
		   boolean altPressed  = (mask & ActionEvent.ALT_MASK) != 0;
		   boolean shiftPressed= (mask & ActionEvent.SHIFT_MASK) != 0;
		   if ( ctrlPressed && altPressed ) {
			   conn2 = conn;
			   useLightWeightMode = true;
		   } 
	   }

	   // On success, the username, password and role used are cached in the original profile, so
	   // the next run skips the prompt. On failure they are cleared, so the next run prompts
	   // again, and the error is shown.
	   if (conn2 == null) {
		   // Fetch a connection
		   try {
			   conn2 = settings.getConnection();
			   if (origSettings != null) {
				   origSettings.setCatalogName(settings.getUsername());
				   origSettings.setSchemaName(settings.getPassword());
				   origSettings.setOwnerName(settings.getRole());
			   }
		   } catch (Exception ex) {
			   if (origSettings != null) {
				   origSettings.setCatalogName(null);
				   origSettings.setSchemaName(null);
				   origSettings.setOwnerName(null);
			   }
			   showError(parent, ex);
			   return;
		   }
	   }
	   AbstractRendererSetup panel = null;
	   // The checks use && in order, so access is tested only for the database type that matches.
	   // If the tables are inaccessible, no panel is built. A null conn2 builds the panel from the
	   // profile alone; otherwise the lightweight flag chooses which constructor gets the
	   // connection.
	   if (settings.isOracle() && isSupportedByServer(parent, settings, conn2, OracleStoragePanel.defaultTablesFor(settings))) {
			   if (conn2 == null) {
                   panel = new OracleStoragePanel(settings);
               } else {                   
                   if (useLightWeightMode) {
                	   panel = new OracleStoragePanel(settings, conn2, useLightWeightMode);
                   } else {
                	   panel = new OracleStoragePanel(settings, conn2);
                   }   
               }
		   
	   } else if (settings.isSqlServer() && isSupportedByServer(parent, settings, conn2, MssqlStorageManagerPanel.getObjectNames())) {
			   if(conn2 == null ) {
                panel = new MssqlStorageManagerPanel(settings);
               }else {
            	  if (!useLightWeightMode) {
            		  panel = new MssqlStorageManagerPanel(settings, conn2);
            	  }else {
            		  panel = new MssqlStorageManagerPanel(settings, conn2, useLightWeightMode);
            	  }
               }
		   
	   }else if (settings.isSybaseAse() && isSupportedByServer(parent, settings, conn2, SybaseStorageManagerPanel.getEmptyItems())) {
			   if(conn2 == null ) {
                panel = new SybaseStorageManagerPanel(settings);
               }else {
                   if (useLightWeightMode) {
                	   panel = new SybaseStorageManagerPanel(settings, conn2, useLightWeightMode);
                   } else {
                	   panel = new SybaseStorageManagerPanel(settings, conn2);
                   }
               }
		   
	   }else if (settings.isDb2Luw() && isSupportedByServer(parent, settings, conn2, StorageManagerPanel.getEmptyItems())) {
			   if(conn2 == null ) {
                panel = new StorageManagerPanel(settings);
               }else {
                   if (useLightWeightMode) {
                	   panel = new StorageManagerPanel(settings, conn2, useLightWeightMode);
                   } else {
                	   panel = new StorageManagerPanel(settings, conn2);
                   }
               }
		   
	   }else if (settings.isMySql() && isSupportedByServer(parent, settings, conn2, StoragePanel.getItems())) {
			   if(conn2 == null) {
                panel = new StoragePanel(settings);
               }else {
                   if (useLightWeightMode) {
                	   panel = new StoragePanel(settings, conn2, useLightWeightMode);
                   } else {
                	   panel = new StoragePanel(settings, conn2);
                   }
               }
   }
	   // The panel is null when the access check failed.
	   if (panel != null) {
		   panel.setToolbarItems(new ButtonToolBar[] { parent.getToolBar(1) });
		   parent.addDocument( panel );
           // Focus is requested on a later event-queue turn, so it happens after the document has
           // been added.
           SwingUtilities.invokeLater(new StorageManagerActionFocusRequestTask(this, panel));
	   }
   }
   
	/**
	 * Returns false after showing a dialog that lists the tables the connection cannot access. A
	 * null or empty list counts as fully supported.
	 */
	private boolean isSupportedByServer(WorkspaceFrame parent, ConnectionProfile settings, Connection conn, TableSpec2[] tables) {

		ArrayList unsupportedTables =
				TableAccessChecker.filterAccessible(settings, conn, tables);

		if( unsupportedTables != null && unsupportedTables.size() > 0 ) {
			AccessDialog tableDlg =
					new AccessDialog( parent,
							UiConstants.ACCESS_DIALOG_TITLE,
							UiConstants.ACCESS_DIALOG_MESSAGE,
							unsupportedTables );
			tableDlg.setVisible( true );
			return false;
		}
		return true;
	}
   
}
