/*
 * Opens a session-monitoring document for a connection the user picks. performAction walks up from
 * the schema tree selection to collect a database name. It always shows the connection dialog,
 * rejects unsupported vendors, and on Ctrl+Alt drops the dialog's connection for a fresh read-only
 * one opened from the profile. A vendor-specific panel is built only after checkNoConflicts finds
 * no tables reported by TableAccessChecker. The panel is then added to the frame, and
 * DbaToolsSessionManagerActionRequestFocusRunnable requests focus for it on a later event-queue
 * pass.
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
import java.awt.event.InputEvent;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Opens a session monitor document for Oracle, SQL Server, Sybase ASE, MySQL, or DB2 LUW from 8.1.
 */
public final class DbaToolsSessionManagerAction extends AppAction
{
	public DbaToolsSessionManagerAction()
	{
		super("DBATOOLS_SESSION_MANAGER");
	}

	/**
	 * ke may be null; the modifier test is then skipped and the dialog's connection is used as it
	 * is.
	 */
	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent ke )
	{
		/* connections info */
		BaseTreeNode node = null;
		// Set only when the tree walk reaches a DirConnectionNode ancestor; otherwise it stays
		// null.
		BaseTreeNode conNode = null;
		// Comes from the dialog or, if still null after the Ctrl+Alt test, from
		// profile.getConnection.
		Connection conn = null;
		ConnectionProfile profile = null;
		// Empty strings rather than null are the starting values for database and schema.
		String database = "";
		String schema = "";

		/* check current document type */
		if ( frame.getDocumentLimit() == 0 )
		{
		    /* get tree with selected node */
		    TreeSelection toolFrame = (TreeSelection) frame.getDockedFrame(0);
	        // The docked frame at index 0 is cast to TreeSelection, so any other type there throws
	        // ClassCastException.
	        SchemaTree2 schemtree = toolFrame.getTable();

	        /* get node from toolbar object */
			node = schemtree.getSelectedNode();

		    /* get node */
			if ( !(node instanceof DirConnectionNode) )
			{
				// done becomes true at the first DirConnectionNode ancestor; if there is none, the
				// loop ends when getParent returns null at the root.
				boolean done = false;
				BaseTreeNode objNode = node;

				/* search up until we find the database or system node */
				while ( objNode != null && !done )
				{
					/* get database of system name */
					if ( objNode instanceof InfDatabaseNode )
					{
						// Each database or catalog node on the path overwrites database, so when
						// two lie on the path the one nearer the connection node is kept.
						database = objNode.toString();
					}
					else if ( objNode instanceof MyDatabaseNode )
					{
						database = objNode.toString();
					}
					else if ( objNode instanceof MSDatabaseNode )
					{
						database = objNode.toString();
					}
					else if ( objNode instanceof SybaseDatabaseNode )
					{
						database = objNode.toString();
					}
					else if ( objNode instanceof SyAnyDatabaseNode )
					{
						database = objNode.toString();
					}
					else if ( objNode instanceof GenCatalogNode )
					{
						database = objNode.toString();
					}

					/* get node's parent */
					objNode = (BaseTreeNode) objNode.getParent();
					// The test runs on the parent just reached, so the selected node itself is
					// never the stopping node; a selected connection node skips the walk through
					// the instanceof test before the loop.
					if ( objNode != null && objNode instanceof DirConnectionNode )
					{
						done = true;
						conNode = objNode;
					}
				}
			}
		}

		/* if connection is needed, show dialog and build session panel */
		if ( profile == null )
		{
			/* show dialog for user to select connection to monitor sessions */
			ConnectionSelectDialog dlg = new ConnectionSelectDialog( frame );
			// Nothing below assigns profile before this point, so the connection dialog is always
			// shown.
			dlg.setVisible( true );

			/* process result */
			if ( dlg.isOk() )
			{
				// Only an OK result supplies a profile and connection. Otherwise profile stays
				// null and the action ends below.
				profile = dlg.connectionSettings;
				// If this is null, conn is opened from the profile further down.
				conn = dlg.connection;
			}
		}

		/* if cancelled, then don't show session manager */
		if ( profile == null )
			return;

		/* check connection */
		if ( !profile.isOracle()
		  && !profile.isSqlServer()
		  && !profile.isSybaseAse()
		  && !profile.isMySql()
		  && !profile.isDb2LuwVersion( 4, ConnectionProfile.VERSION_8_1 ) )
		{
			// The text names the same vendors as the checks above; keep the two in step.
			DialogUtils.showMessageWithTitle( frame,
			                                  Messages.get( "SessionManager.Msg-DBSupport", "The Session Manager only supports Oracle, Sybase, SQL Server, MySQL and DB2 (version 8 & above) database connections."),
			                                  Messages.get( "SessionManager.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"),
			                                  JOptionPane.WARNING_MESSAGE);
			// Returning here means no session panel is built for an unsupported vendor.
			return;
		}
		// Read-only mode is reached only through Ctrl+Alt below.
		boolean isReadOnly = false;
		/* check key modifier */
		if ( ke != null )
		{
			// getModifiers is a bit mask tested against each InputEvent mask. Example: Ctrl+Alt
			// held sets both CTRL_MASK and ALT_MASK bits, so ctrl and alt are true and the
			// read-only path is taken.
			int modifiers = ke.getModifiers();
			boolean ctrl = (modifiers & InputEvent.CTRL_MASK) != 0;
			boolean alt = (modifiers & InputEvent.ALT_MASK) != 0;
			boolean shift = (modifiers & InputEvent.SHIFT_MASK) != 0;
			// Ctrl+Alt discards the dialog's connection and opens the monitor read-only on a fresh
			// connection from the profile.
			if ( ctrl && alt )
			{
				conn = null;
				isReadOnly = true;
			}
		}

		/* open a connection if none was selected */
		if ( conn == null )
		{
			try
			{
				// Runs when the dialog gave no connection or Ctrl+Alt discarded it. A failure
				// shows the error and opens nothing.
				conn = profile.getConnection();
			}
			catch ( Exception e )
			{
				// The error is reported on the frame, and the return stops before any panel is
				// built.
				showError( frame, e );
				return;
			}
		}

		/* init dialog */
		ConnectionToolPanel sessionView = null;

		/* bring up monitor */
		if ( profile.isSqlServer()
		  && checkNoConflicts( frame,
		                       profile,
		                       conn,
		                       SessionMonitorPanel.getSystemTables() ) )
		{
			// Reached only when the vendor test passed and the access check found no conflict.
			// Because of &&, each check runs only for its own vendor. A failed check leaves
			// sessionView null, so nothing opens.
			if ( conn == null )
			{
				// conn was set by getConnection above, so this profile-only constructor runs only
				// if that call returned null.
				sessionView = new SessionMonitorPanel( profile );
			}
			else if ( isReadOnly )
			{
				// Only the Ctrl+Alt path passes the read-only flag.
				sessionView = new SessionMonitorPanel( profile, conn, isReadOnly );
			}
			else
			{
				// Normal path: the dialog's connection, or a fresh one from the profile, without
				// the read-only flag.
				sessionView = new SessionMonitorPanel( profile, conn );
			}
		}
		else if ( profile.isOracle()
		       && checkNoConflicts( frame,
		                             profile,
		                             conn,
		                             OracleSessionPanel.getMonitoredViews() ) )
		{
			// Same three-way choice as the SQL Server branch, using the Oracle panel and its
			// monitored views as the access list.
			if ( conn == null )
			{
				sessionView = new OracleSessionPanel( profile );
			}
			else if ( isReadOnly )
			{
				sessionView = new OracleSessionPanel( profile, conn, isReadOnly );
			}
			else
			{
				sessionView = new OracleSessionPanel( profile, conn );
			}
		}
		else if ( profile.isSybaseAse()
		  && checkNoConflicts( frame,
		                       profile,
		                       conn,
		                       SybaseSessionPanel.getTables()) )
		{
			// Same pattern for Sybase ASE, with SybaseSessionPanel.getTables as the list to check.
			if ( conn == null )
			{
				sessionView = new SybaseSessionPanel( profile );
			}
			else if ( isReadOnly )
			{
				sessionView = new SybaseSessionPanel( profile, conn, isReadOnly );
			}
			else
			{
				sessionView = new SybaseSessionPanel( profile, conn );
			}
		}
		else if ( profile.isDb2Luw()
		       && checkNoConflicts( frame,
		                             profile,
		                             conn,
		                             Db2SessionOptions.getNodes()) )
		{
			// Older DB2 LUW versions never reach this branch, because the support test above
			// already required VERSION_8_1 through isDb2LuwVersion.
			if ( conn == null )
			{
				sessionView = new Db2SessionOptions( profile );
			}
			else if ( isReadOnly )
			{
				sessionView = new Db2SessionOptions( profile, conn, isReadOnly );
			}
			else
			{
				sessionView = new Db2SessionOptions( profile, conn );
			}
		}
		else if ( profile.isMySql() 
			   && checkNoConflicts( frame, 
				                    profile, 
				                    conn, 
				                    MySqlSessionPanel.getEmptyRows() ) )
		{
            // MySQL is the last branch; if its access check also fails, sessionView stays null and
            // nothing is opened.
            if ( conn == null )
            {
                sessionView = new MySqlSessionPanel( profile );
            }
            else if ( isReadOnly )
            {
                sessionView = new MySqlSessionPanel( profile, conn, isReadOnly );
            }
            else
            {
                sessionView = new MySqlSessionPanel( profile, conn );
            }
		}                             

		/* if dialog made */
		if ( sessionView != null )
		{
			/* show */
			sessionView.setToolbarItems( new ButtonToolBar[] {
					frame.getToolBar( 1 ) } );
			// The toolbar is set before addDocument, so the panel is added to the frame with its
			// toolbar already in place.
			frame.addDocument( sessionView );
			// Focus is requested later on the event thread, after the document has been added.
			SwingUtilities.invokeLater( new DbaToolsSessionManagerActionRequestFocusRunnable( this, sessionView ) );
		}
	}


	/**
	 * Check if there are no conflicts.
	 *
	 * @param f                 The frame owning the dialog.
	 * @param profile           The datasource's profile.
	 * @param conn              The connection.
	 * @param tables            The tables to query.
	 * @return true if there are no conflicts.
	 */
	private boolean checkNoConflicts( WorkspaceFrame f,
	                                  ConnectionProfile profile,
	                                  Connection conn,
	                                  TableSpec2[] tables )
	{
		// A non-empty list from filterAccessible is shown in a dialog and returns false, which
		// blocks the monitor. Null or empty returns true.
		boolean result = true;

		/* check which tables can be queried */
		ArrayList querySuccessArray = TableAccessChecker.filterAccessible( profile, conn, tables );

		/* if the check returned tables, show dialog */
		if ( querySuccessArray != null && querySuccessArray.size() > 0 )
		{
			// The dialog lists whatever filterAccessible returned, under the shared UiConstants
			// title and message.
			AccessDialog dlgPrivs = new AccessDialog( f, UiConstants.ACCESS_DIALOG_TITLE, UiConstants.ACCESS_DIALOG_MESSAGE, querySuccessArray );
			dlgPrivs.setVisible( true );
			result = false;
		}

		// Example: a returned list of two specs shows both in the dialog and gives false; a null
		// or empty list gives true without a dialog.
		return result;
	}
}
