package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

/** Class that represents iSeries Logical Files folder
 */
public final class DB2iLogicalFilesNode extends SchemaFolderList {
	/**
	 * NAME is the folder label and also the key passed to isFilteredIn. The same key must be used
	 * in both places for filtering to apply.
	 */
	public static final String NAME = SchemaStrings.logicalFiles;
	private String _schema = "";
	
	
	/** Constructor
	 */
	public DB2iLogicalFilesNode(ConnectionProfile session, Connection conn, String schema) {
		super(NAME,"TREE_CONN_CLOSEDFOLDER","TREE_CONN_OPENFOLDER",session,conn, session.getDatabase());
		_schema = schema;

		// set popup menu type
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}
	
	/** Instances are used as the GUI display name
	 */
	@Override
	public String toString() {
		return NAME;
	}
	
	
	/** SQL query to get the contents of this Node
	 */
	@Override
	public String getQuery() {
		// TABLE_TYPE 'L' limits the list to logical files. _schema goes into a quoted literal as
		// is, so it must match the catalog value exactly. ORDER BY sets the tree order.
		return "select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE from QSYS2.systables where TABLE_TYPE = 'L' and TABLE_SCHEMA = '" + _schema + "' ORDER BY TABLE_NAME";
	}

	
	/** Map data from a User row of the result set to the specialized 
	 * Node class. Should return null if the row is not valid and should 
	 * be ignored
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		
		String tableName = null;  
		String tableSchema = null; 
		try {
			// A null in either column makes trim throw. tableName is then set to null and the row
			// is skipped.
			tableName = rs.getString(1).trim();
			tableSchema = rs.getString(2).trim();
		} catch (Exception ex) {
			tableName = null;
		}
		
		if (tableName == null) {
			return null;
		} else if (connProps.isFilteredIn(NAME, tableSchema, tableName)) {
			return new DB2iLogicalFileNode(connProps, sqlConnection, tableSchema, tableName);
		}
		
		return null;
	}

	
	/** Gives the node a chance to return a custom table model. In this case
	 * we return null. 
	 */
	@Override
	public TableModel createTableModel() {
		return null;
	}	
	
}
