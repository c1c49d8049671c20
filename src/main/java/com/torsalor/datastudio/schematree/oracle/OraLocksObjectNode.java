/*
 * Folder node listing the database objects that currently hold locks. getQuery() joins the
 * locked-object view with the object dictionary and the session view, and mapRow() turns each row
 * into an OraLockForObjectNode keyed by object id. createTableModel() fetches the grid rows
 * separately through LockObjectQuery. The context and connection are kept in this class's own
 * fields for those calls.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.LockObjectQuery;
import app.ui.OraLocksTableModel;

public final class OraLocksObjectNode extends SchemaFolderList 
{
	public final ConnectionProfile context;
	private Connection _conn = null;

    public OraLocksObjectNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.locksObject,
            "TREE_CONN_LOCKOBJECTFOLDER", 
            "TREE_CONN_LOCKOBJECTFOLDER",
            context,
            conn,
            context.getDatabase());
        this.context = context;
        _conn = conn;
    }
    
    @Override
    public boolean printStackTrace()
    {
    	return false;
    }
    
    @Override
    public String toString() 
    {
        return SchemaStrings.locksObject;
    }
    
    //
    // SchemaFolderList overrides
    //
    
    /**
     * Get query that retrieves objects
     */
    @Override
    public String getQuery() 
    {
    	// DISTINCT on id and label means that an object locked by several sessions gives one row,
    	// and the session join drops locks whose session is not in v$session. The label joins name
    	// and type, for example "EMP - TABLE".
    	return "select distinct lo.object_id, ao.object_name || ' - ' || ao.object_type myname" + 
    			" from v$locked_object lo, " + getPrefix() + "_objects ao, v$session s " +
    			"where ao.object_id = lo.object_id and lo.session_id = s.sid";
    }
    
    @Override
    public BaseTreeNode mapRow(ResultSet rs) 
    {
        BigDecimal id = null;
        String name = null;
        
        try 
        {
            // Oracle's JDBC driver returns NUMBER columns from getObject as BigDecimal. If the
            // cast fails, the exception is caught and the row is skipped.
            id = (BigDecimal)rs.getObject(1);
            name = (String)rs.getObject(2);
        } 
        catch (Exception e) 
        {
            // graceful, skip this row
            id = null;
            name = null;
        }
        
        if (id == null) 
        {
            return null;
        }
        
        return 
                new OraLockForObjectNode(context, id.toString(), name);
    }
    
    @Override
    public TableModel createTableModel() 
    {
        ArrayList data = LockObjectQuery.listLockedObjects(context, _conn);
        return new OraLocksTableModel(data);            
    }
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(sg, DbaToolsDatabase.ORACLE);
    }
}
