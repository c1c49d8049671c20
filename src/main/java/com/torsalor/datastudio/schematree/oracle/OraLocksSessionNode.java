/*
 * Folder node listing the sessions that hold locks on database objects. getQuery() selects the
 * session, user, machine and object for each lock. mapRow() reads the session id, user and machine
 * from each row and builds an OraLockForSessionNode with a composed label. createTableModel()
 * loads the grid through LockObjectQuery.listLockSessions.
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
import app.ui.LocksSessionTableModel;
import app.ui.LockObjectQuery;

public final class OraLocksSessionNode extends SchemaFolderList 
{
    public final ConnectionProfile context;
    private Connection _conn = null;
    
	public OraLocksSessionNode(ConnectionProfile context, Connection conn) {
		super(SchemaStrings.locksSessionId,
			  "TREE_CONN_LOCKPROCESSFOLDER", 
			  "TREE_CONN_LOCKPROCESSFOLDER",
			  context, conn, context.getDatabase());
		this.context =context;
		_conn = conn;
	}
	
	@Override
	public boolean printStackTrace()
    {
    	return false;
    }
	
	@Override
	public String toString() {
		return SchemaStrings.locksSessionId;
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
    	// DISTINCT covers all seven columns, including the object name and lock mode. A session
    	// locking two objects therefore yields two rows, and so two child nodes with the same
    	// label.
    	return "select distinct s.sid, s.serial#, lo.oracle_username, s.machine, lo.os_user_name, ao.object_name, lo.locked_mode" +
        " from v$locked_object lo, " + getPrefix() + "_objects ao, v$session s " +
        "where ao.object_id = lo.object_id and lo.session_id = s.sid";
    }
    
    @Override
    public BaseTreeNode mapRow(ResultSet rs) 
    {
        BigDecimal sid = null;
        String userName = null;
        String machine = null;
        
        
        try 
        {
            // Columns 2 and 5 to 7 are selected but not read here. A failed BigDecimal cast or
            // read skips the row.
            sid = (BigDecimal)rs.getObject(1);
            userName = (String)rs.getObject(3);
            machine = (String)rs.getObject(4);
        } 
        catch (Exception e) 
        {
            // graceful, skip this row
            sid = null;
            userName = null;
            machine = null;
        }
        
        if (sid == null) 
        {
            return null;
        }
        
        // A missing Oracle user name falls back to LockObjectQuery.defaultUserName, while a null
        // machine is concatenated as the text "null".
        if (userName == null) { userName = LockObjectQuery.defaultUserName; }
        
        // For sid 42, user SCOTT and machine host1, the label is "42 - SCOTT (host1)".
        return 
                new OraLockForSessionNode(context, sid.toString(), sid.toString() + " - " + userName + " (" + machine + ")");
    }
    
    @Override
    public TableModel createTableModel() 
    {
        ArrayList data = LockObjectQuery.listLockSessions(context, _conn);
        return new LocksSessionTableModel(data);
    }
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(sg, DbaToolsDatabase.ORACLE);
    }
	
}
