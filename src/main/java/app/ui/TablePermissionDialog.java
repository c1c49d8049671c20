/*
 * Permission dialog limited to the single object type "Tables". loadObjects pairs every table in
 * the database with its privilege entry for the grantee, and refreshObjects opens the column
 * permission dialog for the selected row. The host given at construction is passed along to the
 * privilege reader, the node wrappers and the column dialog.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;

public class TablePermissionDialog extends ObjectPermissionDialog
{
    /**
     * This one entry is the only type offered, and it is matched literally by loadObject and
     * loadObjects.
     */
    private static final String[] objectTypes =
    	{ 
     		"Tables",
    	};

    private String _host;
    
    /**
     * One shared instance, returned by loadObject for every request for "Tables".
     */
    private static final TablePrivilegesNode8 tableNodeFactory = new TablePrivilegesNode8();
    
    public TablePermissionDialog( JDialog parentDialog, int mode,  ConnectionProfile serverInfo, Connection conn, String host, String database, String grantor, int granteeType )
    {
        super( parentDialog, mode, serverInfo, conn, database, grantor, granteeType );
        _host = host;
    }

    public TablePermissionDialog( WorkspaceFrame frame, int mode, ConnectionProfile serverInfo, Connection conn, String host, String database, String grantor, int granteeType )
    {
        super( frame, mode, serverInfo, conn, database, grantor, granteeType );
        _host = host;
    }


    /**
     * Get instance of subclass of ObjectPrivilege, according to object type description.
     */
    public ObjectPrivilege loadObject( ConnectionProfile serverInfo, String objectType )
    {
    	ObjectPrivilege op = null;
    	// objectType must be non-null here; any type other than "Tables" returns null.
    	if ( objectType.equals( "Tables" ) )
    	{
    		op = tableNodeFactory;
    	}
    	
    	return op;
    }

    protected boolean isDatabaseSelectable()
    {
        return true;
    }

    protected void refreshObjects()
    {
        int row = objectTable.getSelectedRow();
        if ( row >= 0 )
        {
            // The selected row is a view index, so it is mapped to the model row before the object
            // is looked up; this keeps sorting or filtering from picking the wrong table.
            int realRow = objectScrollPane.getActualRowAt( row );
            // These flags are set only when the combo shows "Views" or "Functions (Tabular)", and
            // both are passed on to the column dialog.
            boolean ignoreSystemViews = false;
            boolean ignoreUserFunctions = false;
            if (objectTypeCombo.getSelectedItem().equals("Views"))
            	ignoreSystemViews = true;
            
            if (objectTypeCombo.getSelectedItem().equals(
            		"Functions (Tabular)"))
            	ignoreUserFunctions = true;
            
            ObjectPrivilege nodeTemp = (ObjectPrivilege)objectTableModel.getObjectAt( realRow );
            
            String schemaName = nodeTemp.getSchemaName();
            String objectName = nodeTemp.getObjectName();
         
            DbRole ssm = nodeTemp.getOwner();
            
            new ColumnPermissionDialog(this, mode, serverInfo, _conn, ssm, _host, _database, schemaName,objectName, objectLabelText, granteeType, ignoreSystemViews, ignoreUserFunctions).setVisible(true);
        }
        else
        {
            // When no row is selected (row is -1), a warning is shown instead of a dialog.
            showColumnPermissionsWarning();
        }
    }

    public String[] getObjectTypes(ConnectionProfile serverInfo){
	return objectTypes;
    }
    
    /**
     * 
     * Load objects for specified type
     */
    public ArrayList loadObjects( ConnectionProfile serverInfo, String objectType, boolean loadPerms)
    {
        ArrayList objects = new ArrayList();
        
        // Populate the actual list we'll be using. 
        if(objectType!= null && objectType.equals("Tables"))
        {
            // Privilege rows are read first and indexed by "schema.name" so that each table can
            // find its entry in a single map lookup.
            ArrayList list = PrivilegeReader.listPrivilegesOn( serverInfo,_conn,_host, _database,
                    objectType, objectLabelText, granteeType );

            HashMap nodes = new HashMap();

            for ( int ii = 0; ii < list.size(); ii++ )
            {
                DbRole node = (DbRole)list.get( ii );
                // If two entries share a key, the later one replaces the earlier.
                nodes.put( node._schemaName + "." + node.roleName, node );
            }


            Collection tableList = SchemaTableLister.listAllTables( serverInfo,_conn, _database, null, true, true)
                    .getTables();
            
            for (Iterator i = tableList.iterator(); i.hasNext();)
            {
                TableInfo2 table = (TableInfo2) i.next();
                
                // A table without a privilege entry gets null here and is still listed, so every
                // table appears exactly once.
                DbRole node = (DbRole)nodes.get( table._schema + "." + table._name );
            
                ObjectPrivilege nodeWrapper = new TablePrivilegesNode8( table, node, objectLabelText, granteeType );
                
                nodeWrapper.setDatabaseName(_database);
                nodeWrapper.setHostName(_host);
              
                objects.add( nodeWrapper );
            }
        }

        return objects;
    }
}
