/*
 * Builds the Constraints folder for a Derby schema or one of its tables. getQuery lists schema,
 * table, constraint name and type from the SYS catalog, and mapRow turns each named row into a
 * constraint node. createTableModel loads the table's columns and then resolves its keys for the
 * table display. The schema and table name set at construction drive both the query and the table
 * model.
 */
package com.torsalor.datastudio.schematree.derby;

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
import app.ui.ConstraintLoader;
import app.ui.DerbyConstraintsModel;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public class DerbyConstraintsNode extends SchemaFolderList {
	private String _tableName = "";
	private String _schema;
	
	public DerbyConstraintsNode(ConnectionProfile context, Connection conn, String schema, String tableName) {
		super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
			context, conn, context.getDatabase());
		_tableName = tableName;
		_schema = schema;
	}
	
	@Override
	public String toString() {
		return SchemaStrings.constraints;
	}
	
	@Override
	public String getQuery() {
		// single quotes are doubled so the names stay inside the SQL literals
		String ret = "SELECT S.SCHEMANAME, T.TABLENAME, C.CONSTRAINTNAME, C.TYPE ";
		ret += "from SYS.SYSCONSTRAINTS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
		ret += "where C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID ";
		ret += "AND S.SCHEMANAME = '" + String.valueOf(_schema).replace("'", "''") + "' ";
		// A null table name leaves out the table filter, so the query lists every constraint in
		// the schema; there is no ORDER BY, so rows come in whatever order the database returns.
		if(_tableName != null)
		{
			ret += "AND T.TABLENAME = '" + _tableName.replace("'", "''") + "' ";
		}
		return ret;
	}
	
	/**
	 * Nodes take the folder's schema and the table name read from column 2 of the row.
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String schemaName = "";
		String tableName = "";
		String constraintName = "";
		String constraintType = "";
		// Columns are read by position as the SELECT lists them; a failure on any of them clears
		// the constraint name, so the row is dropped.
		try {
			schemaName = rs.getString(1);
			tableName = rs.getString(2);
			constraintName = rs.getString(3);
			constraintType = rs.getString(4);
		}
		catch(Exception x) { constraintName = null; }
		
		if (constraintName == null) {
			return null;
		}
		
		return new DerbyConstraintNode(connProps, sqlConnection, _database, _schema, constraintName, tableName, constraintType);		
	}
	
			
	@Override
	public TableModel createTableModel() {
		// Columns are read first, and that table info is handed to the constraint loader, whose
		// resolved keys become the rows of the model.
		TableInfo2 ti = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
		ArrayList constraints = ConstraintLoader.resolveWithDba(connProps, sqlConnection, ti).getKeys();
		DerbyConstraintsModel tableModel = new DerbyConstraintsModel(constraints);
		return tableModel;		
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener al)
	{
		return initPopupSchemaFolderMenus.buildDefaultFolderMenu(al, DbaToolsDatabase.DERBY);
	}	
}
