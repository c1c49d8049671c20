/*
 * Opens an instance manager panel for a connection the user picks in ConnectionSelectDialog.
 * performAction first walks the selected schema tree node up to its connection node. It then takes
 * a profile and connection from the dialog and rejects unsupported servers. On Ctrl+Alt it swaps
 * in a fresh connection. It checks object access through canOpenWindow before building the panel
 * type that matches the server. The new panel gets toolbar 1, is added to the workspace and
 * receives focus through a posted DbaToolsInstanceManagerActionFocusRequester.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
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
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class DbaToolsInstanceManagerAction extends AppAction
{
	public DbaToolsInstanceManagerAction()
	{
		super("DBATOOLS_INSTANCEMANAGER");
	}

	/**
	 * A panel reaches the workspace only if the dialog is confirmed, the server is supported, a
	 * connection is available and the access check for that server's panel passes. Every other
	 * outcome returns with the workspace unchanged.
	 */
	@Override
	public void performAction(WorkspaceFrame ws, ActionEvent ev)
	{
		Connection conn = null;
		ConnectionProfile connSettings = null;
		
		BaseTreeNode tablespaceNode = null;
		String catalog = "";
		String schema = "";
		
		// The tree walk runs only when the document limit is 0. It requires docked frame 0 to be a
		// TreeSelection, or the cast fails.
		if (ws.getDocumentLimit() == 0)
		{
			TreeSelection t = (TreeSelection) ws.getDockedFrame(0);

			SchemaTree2 navTree = t.getTable();
			BaseTreeNode node = navTree.getSelectedNode();
			
			// A selected connection node skips the walk and leaves catalog empty. A null selection
			// enters this branch, but the loop below ends at once.
			if ( !(node instanceof DirConnectionNode) )
			{
				// The user has something other then a connection node selected.
				tablespaceNode = node;
				boolean foundConnection = false;

				// Search the tree up to the connection node.
				BaseTreeNode tn = tablespaceNode;
				// The walk stops at the first ancestor that is a connection node, or at the root
				// if there is none. Each database-type node on the way overwrites catalog.
				while (tn != null && !foundConnection)
				{
					// Example: a table is selected under database sales under connection C. The
					// table matches no branch, the sales node sets catalog to sales, and stepping
					// onto C ends the loop.
					if (tn instanceof InfDatabaseNode)
					{
						catalog = tn.toString();
					}
					else if (tn instanceof MyDatabaseNode)
					{
						catalog = tn.toString();
					}
					else if (tn instanceof MSDatabaseNode)
					{
						catalog = tn.toString();
					}
					else if (tn instanceof SybaseDatabaseNode)
					{
						catalog = tn.toString();
					}
					else if (tn instanceof SyAnyDatabaseNode)
					{
						catalog = tn.toString();
					}
					else if (tn instanceof GenCatalogNode)
					{
						catalog = tn.toString();
					}

					tn = (BaseTreeNode) tn.getParent();
					if (tn != null && tn instanceof DirConnectionNode)
					{
						foundConnection = true;
						BaseTreeNode cnode = tn;
					}
				}
			}	
		}

		// Nothing above assigns connSettings, so the selection dialog is always shown.
		if(connSettings == null) 
		{
			// pop up connection choice dialog if we don't have a connection
			ConnectionSelectDialog dlg = new ConnectionSelectDialog(ws);
			dlg.setVisible(true);
			// isOk decides whether the dialog's profile and connection are copied; otherwise both
			// stay null.
			if(dlg.isOk()) 
			{
				connSettings = dlg.connectionSettings;
				conn = dlg.connection;
			}
		}

		// A cancelled dialog leaves the settings null, and nothing is opened.
		if(connSettings == null) return;

		// Only these server kinds get past this point, and DB2 must also pass the version 9.0
		// check. The DB2 branch below checks isDb2Luw alone and relies on this guard.
		if(!connSettings.isOracle() && !connSettings.isSqlServer() && !connSettings.isSybaseAse() &&
				!connSettings.isMySql()  && !connSettings.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0))
		{
			DialogUtils.showMessageWithTitle(
					ws,
                        Messages.get( "InstanceManager.msgSupportedServers", "The " +
                                            "Instance Manager only supports " +
                                            "Oracle, Sybase, SQL Server, MySQL " +
                                            "and DB2(version 9.0 or later) database connections." ),
					Messages.get( "InstanceManager.titleConnectionNotSupported",
                        "Connection Not Supported" ), JOptionPane.WARNING_MESSAGE );
			return;
		}


		// openNewConn starts false, so a null event, or an event without both Ctrl and Alt, keeps
		// the dialog's connection.
		boolean openNewConn = false;
		if(ev != null) {
			// Each flag tests one bit of the modifier mask. With Ctrl+Alt pressed, the mask has
			// both CTRL_MASK and ALT_MASK set, so ctrlPressed and altPressed are both true.
			int mods = ev.getModifiers();
			boolean ctrlPressed = (mods & ActionEvent.CTRL_MASK) != 0;
			boolean altPressed = (mods & ActionEvent.ALT_MASK) != 0;
			boolean shiftPressed = (mods & ActionEvent.SHIFT_MASK) != 0;
			// Ctrl+Alt together discards the dialog's connection. A new one is then opened below,
			// and openNewConn tells the panel it was opened for it.
			if(ctrlPressed && altPressed) {
				openNewConn = true;
				conn = null;
			}
		}

		// if connection is null, open a new connection for this instance manager pane
		if (conn == null)
		{
			// If connecting fails, the error is shown and no panel is created.
			try
			{
				// This runs after Ctrl+Alt dropped the connection, or when the dialog gave a
				// profile without a connection.
				conn = connSettings.getConnection();
			}
			catch (Exception ex)
			{
				showError(ws, ex);
				return;
			}
		}

        // show.querytoolbar counts as on when missing, because the lookup defaults to "true" and
        // only the exact string "true" sets showToolbar.
        Properties gp = ProductSettings.getInstance2().readProperties();
		boolean showToolbar = false;
        if (gp.getProperty("show.querytoolbar", "true").equals("true"))
			showToolbar = true;

		OptionSettings.getPropertyBool( "querywindow.multitabquerywindow", false );

        RefreshablePanel aPanel = null;

		// Each branch opens its panel only when canOpenWindow passes for that panel's required
		// objects. Otherwise aPanel stays null and nothing is added.
		if(connSettings.isOracle() && canOpenWindow(ws, connSettings, conn,
                            InstancePanel.getDictionaryViews()))
		{
			// Each branch picks one of three constructors. It uses the profile alone while conn is
			// still null, the profile, connection and flag after Ctrl+Alt, and the profile with
			// the connection otherwise.
			if(conn == null)
			{
				aPanel = new InstancePanel( connSettings );
			}
			else if( openNewConn )
            {
				aPanel = new InstancePanel( connSettings, conn, openNewConn );
			} 
			else 
			{
				aPanel = new InstancePanel(connSettings, conn);
			}
		}
		else if(connSettings.isSqlServer() && canOpenWindow(ws, connSettings, conn, InstanceManagerPanel
				.getTabInfos()))
		{
			// Same constructor choice as the Oracle branch, with InstanceManagerPanel's tab infos
			// as the objects checked.
			if(conn == null)
				aPanel = new InstanceManagerPanel(connSettings);
			else {
				if(openNewConn)
					aPanel = new InstanceManagerPanel(connSettings, conn, openNewConn);
				else
					aPanel = new InstanceManagerPanel(connSettings, conn);
			}
		}
		else if(connSettings.isSybaseAse() && canOpenWindow(ws, connSettings, conn, InstanceTabPanel
				.getItems()))
		{
			// Sybase ASE follows the same pattern, checked against the InstanceTabPanel items.
			if(conn == null)
				aPanel = new InstanceTabPanel( connSettings );
			else 
			{
				if( openNewConn )
					aPanel = new InstanceTabPanel( connSettings, conn, openNewConn );
				else
					aPanel = new InstanceTabPanel( connSettings, conn );
			}
		}
		else if(connSettings.isDb2Luw() && canOpenWindow(ws, connSettings, conn, Db2InstanceManagerPanel
				.getItems()))
		{
			// DB2 follows the same pattern, checked against the Db2InstanceManagerPanel items.
			if(conn == null)
				aPanel = new Db2InstanceManagerPanel(connSettings);
			else 
			{
				if( openNewConn )
					aPanel = new Db2InstanceManagerPanel(connSettings, conn, openNewConn);
				else
					aPanel = new Db2InstanceManagerPanel(connSettings, conn);
			}
		}
		else if(connSettings.isMySql() && canOpenWindow(ws, connSettings, conn,
                            InstanceParametersPanel.getParameterTypes()))
		{
			// MySQL checks InstanceParametersPanel's parameter types before choosing its
			// constructor.
			if(conn == null)
				aPanel = new InstanceParametersPanel(connSettings);
			else {
				if(openNewConn)
					aPanel = new InstanceParametersPanel( connSettings, conn,
                                                            openNewConn );
				else
					aPanel = new InstanceParametersPanel( connSettings, conn );
			}
		}

		if ( aPanel != null )
		{
			// Toolbar 1 is attached before the panel is added to the workspace.
			aPanel.setToolbarItems( new ButtonToolBar[] {ws.getToolBar(1)} );

			ws.addDocument(aPanel);

			// Focus is requested through invokeLater so it runs after addDocument has been
			// processed on the event thread.
			SwingUtilities.invokeLater(new DbaToolsInstanceManagerActionFocusRequester(this, aPanel));
		}
	}
        
        /**
         * A non-empty list from filterAccessible blocks opening, and that list is shown in a
         * dialog. A null or empty list allows opening.
         */
        private boolean canOpenWindow(WorkspaceFrame ws, ConnectionProfile 
                connSettings, Connection conn, TableSpec2[] specs)
        {
            boolean canConnect = true;
            // The checker gets the profile, the live connection and the specs. A result of, say,
            // two entries is handed as those two entries to the AccessDialog and makes this method
            // return false.
            java.util.ArrayList tableList = TableAccessChecker.filterAccessible(
                                                connSettings, conn, specs );

            if ( tableList != null && tableList.size() > 0 )
            {
                canConnect = false;
                AccessDialog dialog = new AccessDialog( ws, UiConstants.ACCESS_DIALOG_TITLE, 
                                        UiConstants.ACCESS_DIALOG_MESSAGE, tableList );
                dialog.setVisible( true );
            }
            
            return canConnect;
        }
}
