/*
 * Opens an Oracle server statistics panel. performAction reads the schema tree selection and takes
 * a profile and connection from ConnectionSelectDialog. It refuses non-Oracle profiles and
 * replaces the connection on Ctrl+Alt. It then asks TableAccessChecker whether
 * OracleStatisticsPanel's tables are readable. If they are, the panel is built, given toolbar 1
 * and added to the workspace, and a focus runnable is posted; otherwise an AccessDialog lists the
 * tables instead.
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

public final class DbaToolsServerStatisticsAction extends AppAction
{
	public DbaToolsServerStatisticsAction()
	{
		super("DBATOOLS_STATISTICS");
	}

	/**
	 * A cancelled dialog, a non-Oracle profile or a failed connect each return early, with nothing
	 * added to the workspace.
	 */
	public void performAction( WorkspaceFrame wf, ActionEvent ae )
	{
        // Becomes true only on Ctrl+Alt. It selects the constructor that opens a separate session.
        boolean newSession = false;
		ConnectionProfile profile = null;
		Connection conn = null;

		String dbName = "";
		String schema = "";
    	// Only when the document limit is 0 does this inspect the first docked frame's tree
    	// selection.
    	if (wf.getDocumentLimit() == 0)
    	{
    		// Requires docked frame 0 to be a TreeSelection, or this cast fails.
    		TreeSelection cf = (TreeSelection) wf.getDockedFrame(0);
    	    BaseTreeNode searchNode = cf.getTable().getSelectedNode();
    	    
    	    // A selected connection node skips the walk and leaves dbName empty. A null selection
    	    // enters here, but the loop ends at once.
    	    if (!(searchNode instanceof DirConnectionNode) )
    	    {
        	    // search until find the connection node, just in case they
        	    // have selected something within the tables folder or something
        	    // on the same level within the connection tree
        	    BaseTreeNode selectedNode = searchNode;
        	    
        	    boolean done = false;
        	    // Walks up from the selection and stops once the parent is a DirConnectionNode.
        	    // Each database or catalog node met along the way overwrites dbName, so the match
        	    // nearest the connection wins.
        	    while (selectedNode != null && done == false)
        	    {
            	    // Example: a table node under database sales under connection C matches no
            	    // branch. The sales node then sets dbName to sales, and reaching C stops the
            	    // loop.
            	    if ( selectedNode instanceof InfDatabaseNode )
            	    {
            	    	dbName = selectedNode.toString();
            	    }
            	    else if ( selectedNode instanceof MyDatabaseNode )
            	    {
            	    	dbName = selectedNode.toString();
            	    }
            	    else if ( selectedNode instanceof MSDatabaseNode )
            	    {
            	    	dbName = selectedNode.toString();
            	    }
            	    else if ( selectedNode instanceof SybaseDatabaseNode )
            	    {
            	    	dbName = selectedNode.toString();
            	    }
            	    else if ( selectedNode instanceof SyAnyDatabaseNode )
            	    {
            	    	dbName = selectedNode.toString();
            	    }
            	    else if ( selectedNode instanceof GenCatalogNode )
            	    {
            	    	dbName = selectedNode.toString();
            	    }
            	    
            	    selectedNode = (BaseTreeNode)selectedNode.getParent();
            	    if (selectedNode != null && selectedNode instanceof DirConnectionNode)
            	    {
            	    	done = true;
            	    }
        	    }
    	    }
		}

    	// profile was set to null above, so this branch always runs and the dialog always opens.
    	if (profile == null)
    	{
    		// let the user select a connection
    		ConnectionSelectDialog csd = new ConnectionSelectDialog( wf );
    		csd.setVisible(true);
            // If the dialog is cancelled, profile stays null and the method returns below.
            if ( csd.isOk() )
            {
                // Only a confirmed dialog copies its settings and connection; otherwise profile
                // stays null.
                profile   = csd.connectionSettings;
                conn = csd.connection;
            }
    	}
    	
    	if (profile == null) return;

		// only accept oracle...
		if ( !profile.isOracle() )
		{
			String msg = Messages.get("Statistics.Msg-OnlyOracle", "The Server Statistics only supports Oracle database connections.");
			String title = Messages.get("Statistics.OptionPaneTitle-ConNotSupported", "Connection Not Supported");
			// Non-Oracle profiles get a message and no panel.
			DialogUtils.showMessageWithTitle(wf, msg, title, JOptionPane.WARNING_MESSAGE);

			return;
		}
        
        // If CTRL key and ALT key modifiers, then open a new session.
        if ((ae != null) && (ae.getModifiers() & ActionEvent.ALT_MASK) != 0 
            && (ae.getModifiers() & ActionEvent.CTRL_MASK) != 0 )
        {
            // Dropping the connection forces a new one from the profile below.
            conn = null;
            newSession = true;
        }
        // This runs after Ctrl+Alt, or whenever the dialog handed back no connection.
        // getConnection then opens one from the profile.
        if ( conn == null )
        {
            try {
                conn = profile.getConnection();
            } catch ( Exception e ) 
            {
                // A connection failure is reported to the user and ends the action.
                showError(wf, e);
                return;
            }
        }
		
		// check for permissions on each table...
		ArrayList tables = TableAccessChecker.filterAccessible( 
				profile, conn, OracleStatisticsPanel.getStatTables() );

		// A non-empty result opens a dialog listing the tables instead of the statistics panel.
		// Only a null or empty result opens the panel.
		if( tables!=null && tables.size()!=0){
			// Only the dialog appears in this case; the panel is not built and the method ends.
			AccessDialog tableDialog=new AccessDialog(wf,
					UiConstants.ACCESS_DIALOG_TITLE,
					UiConstants.ACCESS_DIALOG_MESSAGE,tables);
	        tableDialog.setVisible(true );
		}
		else {
			//shows the statistic Panel
			Properties properties = ProductSettings.getInstance2().getProperties();
			// showQueryToolbar follows show.querytoolbar. A missing key counts as on, and any
			// value other than the exact string "true" counts as off.
			boolean showQueryToolbar = false;
			// The toolbar setting defaults to "true" when the property is absent.
			if ( properties.getProperty("show.querytoolbar","true").equals("true") )
			{
			   showQueryToolbar = true;
			}
			// multiTabs reads the multi-tab query window option and is false when it is unset.
			boolean multiTabs = OptionSettings.getPropertyBool( "querywindow.multitabquerywindow", false );
			
			OracleStatisticsPanel collabPanel;
			// The constructor depends on whether a connection exists and whether Ctrl+Alt asked
			// for a new session.
			if( conn==null){
				// The profile-only constructor runs only when getConnection returned null, since
				// every other path reaches here with conn set.
				collabPanel = new OracleStatisticsPanel(profile);
			}
			else {
				if ( newSession )
				{
					collabPanel = new OracleStatisticsPanel( profile, conn, newSession );
				}
				else
				{
					collabPanel = new OracleStatisticsPanel( profile, conn );
				}
			}
			// Toolbar 1 is attached before addDocument, so the panel already has it when the
			// workspace receives it.
			collabPanel.setToolbarItems( new ButtonToolBar[] { wf.getToolBar( 1 ) } );
			wf.addDocument(collabPanel);
			// Focus is requested later on the event thread, after the panel has been added as a
			// document.
			SwingUtilities.invokeLater(new DbaToolsServerStatisticsActionFocusRunnable(this,collabPanel));
		}
    }
    
}
