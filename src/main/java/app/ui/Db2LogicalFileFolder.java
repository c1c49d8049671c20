/*
 * Lists the logical files of one DB2 schema as children in the schema tree. getQuery supplies SQL
 * against QSYS2.systables limited to TABLE_TYPE 'L' and the stored schema, sorted by name. mapRow
 * turns each result row into a Db2LogicalFileNode and skips rows that fail to read or that the
 * connection profile filters out.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

public final class Db2LogicalFileFolder extends SchemaFolderList {
	public static final String NAME = SchemaStrings.logicalFiles;
	private String _schema = "";
	
	public Db2LogicalFileFolder(ConnectionProfile connProps, Connection conn, String schema) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, connProps.getDatabase());
		_schema = schema;	
		setProperty("dbatools.database", DbaToolsDatabase.DB2);			
	}

	@Override
	public String toString() {
		return NAME;
	} 
	
	@Override
	public String getQuery() {
		// quotes in the schema name are doubled so it stays inside the literal
		String sql = "select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE from QSYS2.systables where TABLE_TYPE = 'L' and TABLE_SCHEMA = '" + String.valueOf(this._schema).replace("'", "''") + "' ORDER BY TABLE_NAME"; 
		return sql;

	}

	@Override
	public BaseTreeNode mapRow(ResultSet result) {
		String name = null;
		String schema = null;
		// Any read failure, including a null column that makes trim throw, leaves name null, so
		// that row is skipped instead of aborting the whole listing.
		try {
			name = result.getString(1).trim();
			schema = result.getString(2).trim();
		}
		catch (Exception e) {
			name = null;
			schema = null;
		}
		
		if (name == null) 
			return null;
		
		// The filter is asked with this folder's NAME as the category, so that category's include
		// and exclude settings decide which files appear.
		if (!connProps.isFilteredIn(NAME, schema, name)) 
			return null;

		BaseTreeNode node = new Db2LogicalFileNode(connProps, sqlConnection, schema, name);
		return node;
	}	
	
	@Override
	public TableModel createTableModel() {
		return null;
	}
}
