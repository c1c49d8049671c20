package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DB2iIndexesTableModel;
import app.ui.IndexLoader;
import app.ui.TableInfo2;

/*
********************************************************************************
*
* G E N E R A L    D E S C R I P T I O N
*
********************************************************************************
*
* This class represents a folder where indexes are kept.
*
********************************************************************************
*
* M E M B E R    F U N C T I O N S
*
********************************************************************************
*
* DB2iIndexesNode() - Constructor for the class. Sets the name it is to display
* and the icons to use for an opened and closed folder, besides a lot of other
* things like the database name to be used when querying the data for this node.
*
* toString() - Returns the name to display the folder as in the tree.
*
* getQuery() - Constructs and returns the query used to populate this folder. Creates
* a resultset with one row per index.
*
* mapRow() - Returns an instance of the DB2iIndexNode class for the
* row in the resultset selected by the calling method. 
*
* createTableModel() - Overriding base class method. Supplies the table
* model listing the indexes.
* 
*/
public class DB2iIndexesNode extends SchemaFolderList {

	public static final String NAME 		= SchemaStrings.indexes;
	/**
	 * A null table name makes this folder list every index in the schema; otherwise it lists only
	 * that table's indexes.
	 */
	private String _schema                  = null;
    private String _tableName                  = null;

	public DB2iIndexesNode(ConnectionProfile context, Connection conn, String schema, String tableName) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());

		this._schema = schema;
        this._tableName = tableName;

        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
        
    }

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		String strSQL = "";
		// createNode reads index schema, index name, table name and table schema by position in
		// this order.
		strSQL += "SELECT INDEX_SCHEMA, INDEX_NAME, TABLE_NAME, TABLE_SCHEMA ";
		strSQL += "from QSYS2.SYSINDEXES ";
		
		// With no table, the schema filters on the index schema. With a table, it filters on the
		// table's schema, so indexes kept in another schema can appear.
		if (_tableName == null) {
	        strSQL += "WHERE INDEX_SCHEMA = '" + escapeLiteral(_schema) + "' ";
		} else {
	        strSQL += "WHERE TABLE_NAME = '" + escapeLiteral(_tableName) + "' ";
	        strSQL += "AND TABLE_SCHEMA = '" + escapeLiteral(_schema) + "' ";
		}

		return strSQL;
	}

	// doubles single quotes so a name can sit inside a SQL string literal
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String indName = "";
		String indSchema = "";
		String tblName = "";
		String tblSchema = "";

		try {
			// A null column makes trim throw; the catch then clears the index name, and the row
			// yields no node.
			indSchema = rs.getString(1).trim();
			indName = rs.getString(2).trim();
			tblName = rs.getString(3).trim();
			tblSchema = rs.getString(4).trim();
		} catch (Exception e) {
			indName = null;
		}
		if (indName == null) {
			return null;
		}

		// apply filter to column name
		if (connProps.isFilteredIn(NAME, indSchema, indName)) {
			return new DB2iIndexNode(connProps, sqlConnection, _database, indSchema, indName, tblSchema, tblName);
		}

		return null;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList items = null;
		
		// The table model follows the same split as getQuery: a schema-wide index list, or the
		// indexes loaded for the one table.
		if (_tableName == null)
			items = IndexLoader.listIndexes(connProps, sqlConnection, _database, _schema);
		else {
			TableInfo2 table = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
			items = IndexLoader.loadTableIndexes(connProps, sqlConnection, table).getIndexes();
		}
			
		
		return new DB2iIndexesTableModel(items);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		JPopupMenu popup = initPopupSchemaFolderMenus.buildIndexFolderMenu(listener, DbaToolsDatabase.DB2i);
		return popup;
	}

}
