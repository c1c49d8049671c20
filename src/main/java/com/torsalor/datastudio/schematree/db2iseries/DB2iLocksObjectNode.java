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
import app.ui.DB2iLocksObjectModel;
import app.ui.LockObjectQuery;

/** List of table names that have locks on them
 */
public final class DB2iLocksObjectNode extends SchemaFolderList {
	final public ConnectionProfile session;
	private Connection _conn = null;
	
	public DB2iLocksObjectNode(ConnectionProfile session, Connection conn) {
		super(SchemaStrings.locksObject,"TREE_CONN_LOCKOBJECTFOLDER","TREE_CONN_LOCKOBJECTFOLDER",session,conn,"");
		
		this.session = session;
		_conn = conn;

		// set popup menu type
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}
	
	/** Instances are used as the GUI display name
	 */
	@Override
	public String toString() {
		return SchemaStrings.locksObject;
	}
	
	/** SQL query to get the contents of this Node
	 */
	@Override
	public String getQuery() {

		// DISTINCT folds several locks on the same table, schema and tablespace into one row, so
		// each locked object is listed once.
		return "SELECT DISTINCT TABLE_NAME, TABLE_SCHEMA, TABLESPACE_NAME FROM TABLE(SNAPSHOT_LOCK('" + session.getDatabase() + "', 0)) AS S";
		
	}

	/** Map data from a User row of the result set to the specialized 
	 * Node class. Should return null if the row is not valid and should 
	 * be ignored
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String table = null;
		String schema = null;
		String space = null;
		
		// A failed read does not skip the row. A node is still built, with all three names null.
		try {
			table = rs.getString(1);
			schema = rs.getString(2);
			space = rs.getString(3);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			table = null;
			schema = null;
			space = null;
		}
		// This mapRow never returns null, so every result row yields a child.
		return new DB2iLockObjectNode(session, _conn, table, schema, space);
	}	
	
	/** Gives the node a chance to return a custom table model 
	 */
	@Override
	public TableModel createTableModel() {
		// The table view is filled by its own LockObjectQuery call, not from the rows of getQuery.
		ArrayList data = LockObjectQuery.getLockObjects(session, _conn);
		TableModel model = new DB2iLocksObjectModel(data);
		return model;
	}
	
}
