package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.LockObjectQuery;
import app.ui.DB2iLocksProcessTableModel;

/** List of processes holding locks on objects
 */
public final class DB2iLocksProcessNode extends SchemaFolderList {
	final public ConnectionProfile session;
	private Connection _conn = null;
	
	public DB2iLocksProcessNode(ConnectionProfile session, Connection conn) {
		super(SchemaStrings.locksProcessId,"TREE_CONN_LOCKPROCESSFOLDER","TREE_CONN_LOCKPROCESSFOLDER",session,conn,"");
		
		this.session = session;
		_conn = conn;
		
		// set popup menu type
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}
	
	/** Instances are used as the GUI display name
	 */
	@Override
	public String toString() {
		return SchemaStrings.locksProcessId;
	}
	
	/** SQL query to get the contents of this Node
	 */
	@Override
	public String getQuery() {
		StringBuffer sb = new StringBuffer();
		// This joins lock snapshots to application info on AGENT_ID. DISTINCT keeps one row per
		// agent, auth id and database combination, however many locks the agent holds.
		sb.append("SELECT DISTINCT S.AGENT_ID, AI.AUTH_ID, AI.DB_NAME ");
		sb.append("FROM TABLE(SNAPSHOT_LOCK('");
		sb.append(session.getDatabase());
		sb.append("', 0)) AS S, TABLE(SNAPSHOT_APPL_INFO('");
		sb.append(session.getDatabase());
		sb.append("', 0)) AS AI ");
		sb.append("WHERE S.AGENT_ID = AI.AGENT_ID");
		
		return sb.toString();
	}

	/** Map data from a User row of the result set to the specialized 
	 * Node class. Should return null if the row is not valid and should 
	 * be ignored
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		// -1 marks a failed read, and such a row is dropped. A SQL NULL agent id reads as 0
		// through getInt, so that row is kept.
		int agentId = -1;
		String authid = null;
		String dbname = null;
		
		try {
			agentId = rs.getInt(1);
			authid = rs.getString(2);
			dbname = rs.getString(3);
			// Only dbname is trimmed. authid is shown as read, and a null prints as "null".
			if (dbname != null) {
				dbname = dbname.trim();
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			agentId = -1;
		}
		
		if (agentId == -1) {
			return null;
		}
		else {
			// For example, agent 42, auth id DBUSER and database SAMPLE give "42 -
			// (DBUSER/SAMPLE)". This string becomes the child node's display name.
			String nodeDesc = agentId + " - (" + authid + "/" + dbname + ")";
			return new DB2iLockProcessNode(session, _conn, agentId, nodeDesc);
		}
	}	
	
	/** Gives the node a chance to return a custom table model 
	 */
	@Override
	public TableModel createTableModel() {
		
		ArrayList data = LockObjectQuery.getLockProcesses(session, _conn);
		TableModel model = new DB2iLocksProcessTableModel(data);
		return model;
		
	}	
	
}
