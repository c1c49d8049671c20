/*
 * Opens a storage-management document for a connection the user chooses. performAction walks up
 * from the schema tree selection for a database name, shows the connection dialog, and accepts
 * Oracle, SQL Server, Sybase ASE, DB2 LUW and MySQL profiles. Ctrl+Alt drops the dialog's
 * connection and sets newConnection, and a connection is then opened if none is left.
 * checkAvailability runs the vendor panel's table list through TableAccessChecker, and only a
 * passing check lets that panel be built. The panel gets toolbar 1, is added to the frame, and is
 * activated later by PanelActivator.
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
 * This is the controller of the Storage Manager feature.
 */
public final class DbaToolsStorageManagerAction extends AppAction
{
    public DbaToolsStorageManagerAction()
    {
    	super("DBATOOLS_STORAGE_MANAGER");
    }
    
    /**
     * Opens a Storage Manager document. A connection is picked in a dialog, and unsupported
     * database types are rejected. Ctrl+Alt forces a new connection. Table access is then checked
     * before the panel for the database type is built.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // Filled by the dialog, or by getConnection when the dialog gave none or Ctrl+Alt cleared
        // it.
        Connection conn = null;
        ConnectionProfile connectionSettings = null;

        // determine the database name from the selected schema tree node
        String databaseName = "";
        String schemaName = "";
        
        if (frame.getDocumentLimit() == 0)
        {
            // The docked frame at index 0 must be a TreeSelection, or this cast throws.
            TreeSelection componentFrame = (TreeSelection)frame.getDockedFrame(0);
            SchemaTree2 walrus = componentFrame.getTable();

            // The selected node is cast to TreeNodeContainer, so a selection of any other type
            // throws here.
            TreeNodeContainer node = (TreeNodeContainer)walrus.getSelectedNode();
            // Walks up from the selected node toward its connection node. Each database or catalog
            // node passed overwrites databaseName, so the one nearest the connection wins. If the
            // selection is itself a connection node, databaseName stays empty.
            if (!(node instanceof DirConnectionNode))
            {
            	TreeNodeContainer current = node;
                boolean done = false;
                while (current != null && !done)
                {
                    if (current instanceof InfDatabaseNode)
                    {
                        databaseName = current.toString();
                    }
                    else if (current instanceof MyDatabaseNode)
                    {
                        databaseName = current.toString();
                    }
                    else if (current instanceof MSDatabaseNode)
                    {
                        // The cast does not change toString, which dispatches on the object
                        // itself, so this gives the same text as the branches without a cast.
                        MSDatabaseNode serverdatabasenode = (MSDatabaseNode)current;
                        databaseName = serverdatabasenode.toString();
                    }
                    else if (current instanceof SybaseDatabaseNode)
                    {
                        SybaseDatabaseNode sybasedatabasenode = (SybaseDatabaseNode)current;
                        databaseName = sybasedatabasenode.toString();
                    }
                    else if (current instanceof SyAnyDatabaseNode)
                    {
                        SyAnyDatabaseNode sybaseanydatabasenode = (SyAnyDatabaseNode)current;
                        databaseName = sybaseanydatabasenode.toString();
                    }
                    else if (current instanceof GenCatalogNode)
                    {
	                    GenCatalogNode catalogNode = (GenCatalogNode)current;
                    	databaseName = catalogNode.toString();
                    }
                    
                    // Moves up one level before the connection test, so the selected node itself
                    // is never taken as the stopping point.
                    current = (TreeNodeContainer)current.getParent();
                    
                    // Stop the search once the connection node is reached
                    if (current != null && (current instanceof DirConnectionNode))
                    {
                        done = true;
                        // node is replaced by the connection node, so the original selection is no
                        // longer held after the walk.
                        node = current;
                    }
                }
            }
        }

        // user connect through connection dialog
        if (connectionSettings == null)
        {
            // Shown on every call, since connectionSettings is still null at this point.
            ConnectionSelectDialog conndialog = new ConnectionSelectDialog(frame);
            conndialog.setVisible(true);
        
            if (conndialog.isOk())
            {
            	connectionSettings = conndialog.connectionSettings;
                conn = conndialog.connection;
            }        	
        }
        
        // The dialog was canceled or gave no settings, so nothing is opened.
        if (connectionSettings == null)
        {
        	return;
        }        

        // validate database connection
        boolean showMessage = false;
        // showMessage ends true for a supported type; the warning below appears only while it is
        // still false.
        if (connectionSettings.isOracle())
        {
        	showMessage = true;
        }
        else if (connectionSettings.isSqlServer())
        {
        	showMessage = true;
        }
        else if (connectionSettings.isSybaseAse())
        {
        	showMessage = true;
        }
        else if (connectionSettings.isDb2Luw())
        {
        	showMessage = true;
        }
        else if (connectionSettings.isMySql())
        {
        	showMessage = true;
        }

        // Example: a profile for which none of the five tests holds leaves showMessage false, so
        // the warning shows and nothing opens.
        if (!showMessage)
        {
        	DialogUtils.showMessageWithTitle(
                frame,
                Messages
                .get(
                    "StorageManager.Msg-SupportLimit",
                    "The Storage Manager only supports Oracle, Sybase, SQL Server and DB2 database connections."),
                Messages.get("StorageManager.Label-ConnNotSupported",
                "Connection Not Supported"), JOptionPane.WARNING_MESSAGE);
        	
        	return;
        }
        
        // Check if a new session is to be created
        boolean newConnection = false;
        // A null event skips the modifier check, so the dialog's connection is kept.
        if (e != null)
        {
            // getModifiers is a bit mask; ctrlDown and altDown hold the masked bits, which are
            // nonzero only while the key is held.
            int modifiers = e.getModifiers();
            int ctrlDown = (modifiers & InputEvent.CTRL_MASK);
            int altDown = (modifiers & InputEvent.ALT_MASK);
            @SuppressWarnings("unused")
			int shiftDown = (modifiers & InputEvent.SHIFT_MASK);
            
            // Ctrl and Alt must both be held. The dialog's connection is then dropped, and a fresh
            // one is opened from the profile below.
            if (ctrlDown != 0 && altDown != 0)
            {
            	conn = null;
            	// newConnection then selects the three-argument panel constructors below.
            	newConnection = true;
            }
        }
        
        // Get a database connection so we can check if the user has 
        // the specific permissions and privileges to access the required
        // database metadata tables.
        if (conn == null)
        {
        	try
	        {
	        	conn = connectionSettings.getConnection();
	        }
	        catch (Exception ex)
	        {
	            // The error is reported on the frame and the action ends before any panel is
	            // built.
	            showError(frame, ex);
	            return;
	        }        	
        }
        
        AbstractRendererSetup panel = null;
        // Each supported type has its own panel class and its own list of tables that must be
        // readable. If any table is inaccessible, no panel is created. The constructor without a
        // connection is reached only if getConnection returned null.
        if (connectionSettings.isOracle())
        {
        	// Only the Oracle list is derived from the profile; the other vendors take a fixed
        	// list from a static call with no arguments.
        	TableSpec2[] tableSpecs = OracleStoragePanel.defaultTablesFor(connectionSettings);
        	if (checkAvailability(frame, connectionSettings, conn, tableSpecs))
        	{
            	if (conn == null)
            	{
            		panel = new OracleStoragePanel(connectionSettings);
            	}
            	else if (newConnection)
            	{
            		// Reached only on Ctrl+Alt, where newConnection is always true.
            		panel = new OracleStoragePanel(connectionSettings, conn, newConnection);
            	}
            	else
            	{
            		panel = new OracleStoragePanel(connectionSettings, conn);
            	}        		
        	}
        }
        else if (connectionSettings.isSqlServer())
        {
        	// SQL Server uses the same three-way choice, with
        	// MssqlStorageManagerPanel.getObjectNames as its access list.
        	TableSpec2[] tableSpecs = MssqlStorageManagerPanel.getObjectNames();
        	if (checkAvailability(frame, connectionSettings, conn, tableSpecs))
        	{ 
            	if (conn == null)
            	{
            		panel = new MssqlStorageManagerPanel(connectionSettings);
            	}
            	else if (newConnection)
            	{
            		panel = new MssqlStorageManagerPanel(connectionSettings, conn, newConnection);
            	}
            	else
            	{
            		panel = new MssqlStorageManagerPanel(connectionSettings, conn);
            	}       		
        	}
        }
        else if (connectionSettings.isSybaseAse())
        {
        	// Sybase ASE follows the same pattern, with SybaseStorageManagerPanel.getEmptyItems as
        	// its list.
        	TableSpec2[] tableSpecs = SybaseStorageManagerPanel.getEmptyItems();
        	if (checkAvailability(frame, connectionSettings, conn, tableSpecs))
        	{
            	if (conn == null)
            	{
            		panel = new SybaseStorageManagerPanel(connectionSettings);
            	}
            	else if (newConnection)
            	{
            		panel = new SybaseStorageManagerPanel(connectionSettings, conn, newConnection);
            	}
            	else
            	{
            		panel = new SybaseStorageManagerPanel(connectionSettings, conn);
            	}        		
        	}
        }
        else if (connectionSettings.isDb2Luw())
        {
        	// Any DB2 LUW profile reaches this branch, because the support test above uses
        	// isDb2Luw with no version check.
        	TableSpec2[] tableSpecs = StorageManagerPanel.getEmptyItems();
        	if (checkAvailability(frame, connectionSettings, conn, tableSpecs))
        	{ 
            	if (conn == null)
            	{
            		panel = new StorageManagerPanel(connectionSettings);
            	}
            	else if (newConnection)
            	{
            		panel = new StorageManagerPanel(connectionSettings, conn, newConnection);
            	}
            	else
            	{
            		panel = new StorageManagerPanel(connectionSettings, conn);
            	}       		
        	}
        }
        else if (connectionSettings.isMySql())
        {
        	// MySQL is the last branch; if its check fails, panel stays null and nothing opens.
        	TableSpec2[] tableSpecs = StoragePanel.getItems();
        	if (checkAvailability(frame, connectionSettings, conn, tableSpecs))
        	{ 
            	if (conn == null)
            	{
            		panel = new StoragePanel(connectionSettings);
            	}
            	else if (newConnection)
            	{
            		panel = new StoragePanel(connectionSettings, conn, newConnection);
            	}
            	else
            	{
            		panel = new StoragePanel(connectionSettings, conn);
            	}       		
        	}
        }
        
        // panel is still null when the access check failed.
        if (panel != null)
        {
        	// The toolbar at index 1 is attached before the panel is added to the frame.
        	panel.setToolbarItems(new ButtonToolBar[] {frame.getToolBar(1)});
        	frame.addDocument(panel);
        	// Activation is queued on the event thread so it runs after the document has been
        	// added.
        	SwingUtilities.invokeLater(new PanelActivator(this, panel));
        }
    }
    
    /**
     * Returns false and lists the tables the user cannot read in a dialog. A null or empty result
     * from the checker counts as full access and returns true.
     */
    private boolean checkAvailability(
    	WorkspaceFrame frame, ConnectionProfile connectionSettings,
    	Connection conn, TableSpec2[] tableSpecs)
    {
	    // ok becomes false only when the checker returns a non-empty list.
	    boolean ok = true;
	    
    	// Example: three specs passed in and one returned means the dialog lists that one, false
    	// is returned, and performAction builds no panel.
    	ArrayList<TableSpec2> inaccessible = TableAccessChecker.filterAccessible(
            connectionSettings, conn, tableSpecs);
        
        // Show the tables that the current database user does not have permissions to 
        // access, and therefore will not be accessible when pulling metadata
        if (inaccessible != null && inaccessible.size() > 0)
        {
        	// Uses the same UiConstants title and message as the session manager's access check.
        	AccessDialog accessdlg = new AccessDialog(
        		frame,
                UiConstants.ACCESS_DIALOG_TITLE,
                UiConstants.ACCESS_DIALOG_MESSAGE, inaccessible);

            accessdlg.setVisible(true);
            
            ok = false;
        }

        // With a null or empty result the dialog is skipped and true is returned.
        return ok;
    }
}
