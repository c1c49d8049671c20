/*
 * Represents a tree folder listing one table's constraints. The constructor records the schema and
 * table and tags the folder as DB2. getQuery builds a catalog query over QSYS2.SYSCST filtered by
 * both values, and mapRow turns each result row into a ConstraintNode2 for the same connection and
 * table. createTableModel builds the tabular view from column and key data read for the table, and
 * createPopupMenu supplies the folder's context menu.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * Holds a list of constraint nodes under a QSYS2 table.
 * 
 */

public final class ConstraintFolder extends SchemaFolderList {
	private String _tableName = "";
	private String _schema;

	public ConstraintFolder(ConnectionProfile connProps, Connection connection, String schemaName, String tableName) {
		super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, connection, connProps.getDatabase());
		_tableName = tableName;
		_schema = schemaName;
		setProperty("dbatools.database", DbaToolsDatabase.DB2);

	}

	public String toString() {
		return SchemaStrings.constraints;

	}

	@Override
	public String getQuery() {
		 
		 String sqlStmt= "SELECT CONSTRAINT_NAME, CONSTRAINT_TYPE " +
		                 "from QSYS2.SYSCST ";

		 // Both values are embedded as quoted literals, so each passes through escapeLiteral; for
		 // example a table named O'HARA becomes 'O''HARA'. A null value is concatenated as the
		 // text null inside the quotes.
		 sqlStmt += "where TABLE_NAME = '" + escapeLiteral(_tableName) + "' AND TABLE_SCHEMA = '" + escapeLiteral(_schema) +"' ";
		 
		 return sqlStmt;
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String constraintType = "";
		String constraintDef = "";
		String constraintName = null;
		
		try {
			// Only the first column, the constraint name, is read here; any failure reading it
			// leaves the name null.
			constraintName = (String) rs.getObject(1);
		}
		catch(Exception x) {
			// a row without a readable name is skipped below
		}
		
		if(constraintName == null) {
			return null;
		}
		 
		// The node gets the folder's connection, database, schema and table so it refers to the
		// same object; the definition is passed as an empty string.
		return new ConstraintNode2(connProps, sqlConnection, _database, _schema, constraintName, _tableName,  constraintDef);
	}

	@Override
	public TableModel createTableModel() {
		Object columns = null;
		// Column data is read first and key data is resolved from it; only the resulting key list
		// reaches the table model.
		TableInfo2 tableInfo = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true,true);
		TableInfo2 keyInfo = ConstraintLoader.resolveWithDba(connProps, sqlConnection, tableInfo);
		ArrayList foreignKeys = keyInfo.getKeys();
		TableModel dataModel = new DB2zOSConstraintsModel(foreignKeys);
		  
		return dataModel;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaFolderMenus.buildDefaultFolderMenu(actionListener, DbaToolsDatabase.DB2i);
	}

}
