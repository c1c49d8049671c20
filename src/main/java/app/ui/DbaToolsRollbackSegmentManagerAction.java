/*
 * Opens an Oracle rollback segment panel. performAction walks the selected schema tree node up to
 * its connection and asks the user for a connection profile. It refuses any non-Oracle profile and
 * may swap in a fresh connection on Ctrl+Alt. It checks RollbackPanel's watched views before
 * building the panel. The panel then gets toolbar 1, joins the workspace and receives focus
 * through a task posted on the event thread. The protected constructor lets a subclass reuse this
 * flow under another command.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaTree;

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

/**
 * This action implements the "Rollback Segment Manager" action (Oracle only).
 */
public class DbaToolsRollbackSegmentManagerAction extends AppAction
{
	/**
	 * Class constructor.
	 */
	public DbaToolsRollbackSegmentManagerAction()
	{
		super("DBATOOLS_ROLLBACKSEG_MANAGER");
	}

	/**
	 * For the variant of this action under another command.
	 */
	protected DbaToolsRollbackSegmentManagerAction(String command)
	{
		super(command);
	}

	/**
	 * {@inheritDoc}
	 * @see app.ui.AppAction#a(app.ui.WorkspaceFrame, java.awt.event.ActionEvent)
	 */
	@Override
	public void performAction(final WorkspaceFrame parent, final ActionEvent event)
	{
		// Prepare to locate the appropriate database context.
		BaseTreeNode child;
		// node stays null when the document limit is not 0 or when a connection node is selected.
		// The walk is then skipped and dbName stays empty.
		BaseTreeNode node = null;
		boolean foundDatabase = false;
		String schemaName = "";
		String dbName = "";
		
		// Is this the default Tree position?
		if (parent.getDocumentLimit() == 0)
		{
			// Get the tree.
			TreeSelection treeFrame = (TreeSelection)parent.getDockedFrame(0); 
			// Requires docked frame 0 to be a TreeSelection, or the preceding cast fails.
			SchemaTree2 schemaTree = treeFrame.getTable();
			child = schemaTree.getSelectedNode();
			
			// Locate the database context which the user is concerned with.
			if (!(child instanceof DirConnectionNode))
			{
				// The walk starts at the selected node unless that node is a connection node, in
				// which case there is no walk.
				node = child;
			}
			
			// Walk up the object hierarchy until the connection node is reached.
			while ((node != null) && !foundDatabase)
			{
				// Informix
				if (node instanceof InfDatabaseNode)
				{
					// Each database node met on the way up overwrites dbName, so the highest one
					// below the connection wins.
					InfDatabaseNode database = (InfDatabaseNode)node;
	
					dbName = database.toString();
				}
				else if(node instanceof MyDatabaseNode)
				{
					MyDatabaseNode databaseNode = (MyDatabaseNode) node;
					dbName = databaseNode.toString();
				}
				// SQL Server
				else if (node instanceof MSDatabaseNode)
				{
					MSDatabaseNode database = (MSDatabaseNode)node;
					
					dbName = database.toString();
				}
				// Sybase
				else if (node instanceof SybaseDatabaseNode)
				{
					SybaseDatabaseNode database = (SybaseDatabaseNode)node;
					
					dbName = database.toString();
				}
				else if (node instanceof SyAnyDatabaseNode)
			    		{
					SyAnyDatabaseNode database = (SyAnyDatabaseNode)node;
					
					dbName = database.toString();
				}
				// Generic
				else if (node instanceof GenCatalogNode)
				{
					GenCatalogNode database = (GenCatalogNode)node;
					
					dbName = database.toString();
				}
				
				// Move up the tree hierarchy.
				node = (BaseTreeNode)node.getParent();
				
				// The walk ends at the first connection node or at the tree root.
				if ((node != null) && (node instanceof DirConnectionNode))
				{
					// Stop searching.
					foundDatabase = true;
					
					// Setting node to null as well as the flag means either loop condition ends
					// the walk. Example: a schema node under database hr under connection C leaves
					// dbName unset, then hr sets it to hr, and reaching C stops the walk.
					node = null;
				}
			}
		}
		
		// Get a database connection.
		ConnectionProfile connProfile = null;
		Connection conn = null;
		boolean aggressiveConnect = false;
		
		// connProfile was set to null just above, so this test always passes and the dialog always
		// opens.
		if (connProfile == null)
		{
			// Get connection information from the user.
			ConnectionSelectDialog conDlg = new ConnectionSelectDialog(parent);
			// The profile and connection come from the selection dialog. Cancelling it leaves the
			// profile null and ends the action.
			conDlg.setVisible(true);
			
			// Only a confirmed dialog supplies the profile and connection; otherwise both remain
			// null.
			if (conDlg.isOk())
			{
				connProfile = conDlg.connectionSettings;
				conn = conDlg.connection;
			}
		}
		
		// The user cancelled the Connection selection dialog.
		if (connProfile == null)
			return;
		
		// Only for Oracle.
		if (!connProfile.isOracle())
		{
			// Any non-Oracle profile gets a warning and no panel.
			DialogUtils.showMessageWithTitle(parent,
					Messages.get(
							"RollbackManager.Msg-OnlyOracleSupported",
							"The Rollback Segment Manager only supports Oracle database connections."),
					Messages.get(
							"RollbackManager.OptionPaneTitle-ConnNotSupported",
							"Connection Not Supported"),
					JOptionPane.WARNING_MESSAGE);
			
			return;
		}
		
		// Check for a modifier keyboard shortcut that overrides the default connection mode.
		int modifiers = 0;
		boolean ctrlKeyFlag = false;
		boolean altKeyFlag = false;
		boolean shiftKeyFlag = false;
		
		// A null event counts as no modifier keys.
		if (event != null)
			modifiers = event.getModifiers();
		
		// Each flag tests one bit of the mask. With Ctrl+Alt pressed, CTRL_MASK and ALT_MASK are
		// both set, so ctrlKeyFlag and altKeyFlag become true.
		if ((modifiers & ActionEvent.CTRL_MASK) != 0)
			ctrlKeyFlag = true;
		if ((modifiers & ActionEvent.ALT_MASK) != 0)
			altKeyFlag = true;
		if ((modifiers & ActionEvent.SHIFT_MASK) != 0)
			shiftKeyFlag = true;

		// Override default connection mode?
		if ((ctrlKeyFlag == true) && (altKeyFlag == true))
		{
			// Ctrl and Alt together discard the dialog's connection and open a fresh one from the
			// profile in aggressive mode.
			aggressiveConnect = true;
			conn = null;
		}
		
		// A connection failure is reported to the user and ends the action.
		if (conn == null)
		{
			// This runs after Ctrl+Alt cleared the connection, or when the dialog returned a
			// profile with no connection.
			try
			{
				// Create a connection to the database.
				conn = connProfile.getConnection();
			}
			catch (final Exception ex)
			{
				// showError receives the workspace frame and the exception, and nothing is added
				// to the workspace.
				showError(parent, ex);
				return;
			}
		}

		// Check that the views used by the manager are accessible.
		final RollbackPanel oraPane;
		// getWatchedViews supplies the views RollbackPanel reads. The checker runs against the
		// live connection, so it needs the connection obtained above.
		ArrayList<TableSpec2> unhandledPermissionSet1 = 
				TableAccessChecker.filterAccessible(connProfile, conn,
													RollbackPanel.getWatchedViews());
		
		// A null or empty result means every watched view is accessible. Otherwise the
		// inaccessible ones are listed and no panel opens.
		if ((unhandledPermissionSet1 != null) && (unhandledPermissionSet1.size() > 0))
		{
			new AccessDialog(parent,
					UiConstants.ACCESS_DIALOG_TITLE,
					UiConstants.ACCESS_DIALOG_MESSAGE,
					unhandledPermissionSet1).setVisible(true);
			
			// Returning here means no panel is built. With, say, one inaccessible view, the dialog
			// lists that one view and the action ends.
			return;
		}
		
		// Read the display options.
		boolean addToolbar = false;
		boolean paginatedFlag = false;
		String propertyVal = null;
		// The option key is a local constant, used only for the multi-tab lookup.
		final String PROPERTY_QUERYWINDOW_MULTITABQUERYWINDOW = "querywindow.multitabquerywindow";
		Properties settings = ProductSettings.getInstance2().readProperties();
					
		// Do we display a toolbar?
		propertyVal = settings.getProperty("show.querytoolbar", "true");
		// The toolbar setting defaults to "true" when absent. Only that exact string turns it on.
		if ((propertyVal != null) && propertyVal.equals("true"))
			addToolbar = true;

		// paginatedFlag is false unless the multi-tab query window option is set.
		paginatedFlag = OptionSettings.getPropertyBool(PROPERTY_QUERYWINDOW_MULTITABQUERYWINDOW, false);
		
		// Create a new view to hold the results of this query.
		if (conn == null)
		{
			// The profile-only constructor runs only if getConnection returned null, since every
			// other path reaches here with conn set.
			oraPane = new RollbackPanel(connProfile);
		}
		else
		{
			// The aggressive flag uses its own constructor, set only through the Ctrl+Alt path
			// above.
			if (aggressiveConnect)
				oraPane = new RollbackPanel(connProfile, conn, aggressiveConnect);
			else
				oraPane = new RollbackPanel(connProfile, conn);
		}
		
		// Set the panel's toolbar.
		oraPane.setToolbarItems(new ButtonToolBar []
		                                  {
		    		parent.getToolBar(1)
		                                  });
		
		// Add the panel to the workspace.
		parent.addDocument(oraPane);
		
		// Give focus to this action's panel.
		SwingUtilities.invokeLater(new DbaToolsRollbackSegmentManagerActionFocusRequestTask(this, oraPane));
	}
}
