package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DB2iLocksObjectModel;
import app.ui.LockObjectQuery;

/**
 * Tree node for one lock-holding agent. Its children are the objects that agent has locked, built
 * from the rows of getQuery.
 */
public final class DB2iLockProcessNode extends SchemaFolderList {
	final public ConnectionProfile session;
	private Connection _conn = null;
	private int agentId;
	private String _name;
	
	public DB2iLockProcessNode(ConnectionProfile session, Connection conn, int agentId, String name) {
		super(name,"TREE_CONN_LOCKSPROCESS","TREE_CONN_LOCKSPROCESS",session,conn,"");
		
		this.session = session;
		_conn = conn;
		this.agentId = agentId;
		_name = name;
		
		// set popup menu type
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}
	
	/** Instances are used as the GUI display name
	 */
	@Override
	public String toString() {
		return _name;
	}
	
	/** SQL query to get the contents of this Node
	 */
	@Override
	public String getQuery() {
		StringBuffer sb = new StringBuffer();
		// mapRow reads only columns 2 to 4. AGENT_ID is selected but not read back.
		sb.append("SELECT AGENT_ID, TABLE_NAME, TABLE_SCHEMA, TABLESPACE_NAME "); 
		sb.append("FROM ");
		sb.append("TABLE(SNAPSHOT_LOCK('");
		sb.append(session.getDatabase());
		sb.append("', 0)) AS S ");
		sb.append("WHERE AGENT_ID = ");
		// agentId is an int appended without quotes, so the filter compares numbers.
		sb.append(agentId);
		return sb.toString();
	}

	/** Map data from a User row of the result set to the specialized 
	 * Node class. Should return null if the row is not valid and should 
	 * be ignored
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		
		String obj = "";
		String schema = "";
		String tblSpace = "";
		String tmp = null;
		try {
			tmp = rs.getString(2); 
			schema = rs.getString(3);
			tblSpace = rs.getString(4);
			// A null in any of the three columns makes trim throw. The catch then sets tmp to
			// null, and the row becomes a "SYSTEM" node rather than being skipped.
			tmp = tmp.trim();
			schema = schema.trim();
			tblSpace = tblSpace.trim();
		} catch (Exception ex) {
			tmp = null; 
		}
		
		if (tmp == null) {
			return new DB2iLockForObjectNode(session, "SYSTEM", "SYSTEM");
		}
		
		// The key joins the parts with no separator, while the label uses dots. For example, table
		// ORDERS, schema APP and tablespace TS1 give the key "ORDERSAPPTS1" and the label
		// "TS1.APP.ORDERS".
		return new DB2iLockForObjectNode(session, tmp+schema+tblSpace, tblSpace + "." + schema + "." + tmp); 
	}	
	
	/** Gives the node a chance to return a custom table model 
	 */
	@Override
	public TableModel createTableModel() {
		
		ArrayList data = LockObjectQuery.getLocksForAgent(session, _conn, new BigDecimal(agentId));
		TableModel model = new DB2iLocksObjectModel(data);
		return model;
		
	}	
	
}
