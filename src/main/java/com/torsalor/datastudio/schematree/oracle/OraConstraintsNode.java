/*
 * Folder that lists the constraints of one table. getQuery joins the constraint view with its
 * column view and with the constraint view again to name each constraint once, with the table
 * referenced by a foreign key, and mapRow makes an OraConstraintNode for each constraint. The grid
 * uses a different path: createTableModel reads the table's columns and resolves its keys with
 * ConstraintLoader, so the list and the grid are loaded separately.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.ConstraintsTableModel2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;
import app.ui.BaseTreeNode;

public final class OraConstraintsNode extends SchemaFolderList {
	private String _tableName = "";
	private String _schema;

	public OraConstraintsNode(ConnectionProfile session, Connection conn, String schema, String tableName) {
		super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, conn, session.getDatabase());

		_tableName = tableName;
		_schema=schema;
	}

	@Override
	public String toString() {
		return SchemaStrings.constraints;
	}

	@Override
	public String getQuery(){
		// mapRow reads these columns by position: 1 owner, 2 table, 3 column, 5 constraint
		// name, 6 type, 7 search condition, 8 and 9 the referenced owner and constraint, 10 the
		// referenced table.
		String sql = "SELECT c.owner AS table_schem, c.table_name, c.column_name, c.position AS key_seq"
				   + ", k.constraint_name AS pk_name,"
				   + " k.constraint_type AS ktype, k.search_condition, k.R_OWNER, k.R_CONSTRAINT_NAME, rk.TABLE_NAME ";
		// The prefix from getPrefix is applied to all three views, so they are read from the same
		// family of dictionary views.
		sql = sql + "FROM "+getPrefix()+"_cons_columns c, "+getPrefix()+"_constraints k, "+getPrefix()+"_constraints rk ";
		sql = sql + "WHERE k.table_name = '"+literal(_tableName)+"' ";
		sql = sql + "AND k.owner = '"+literal(_schema)+"' ";
		// The (+) marks make the column view optional, so a constraint with no matching column row
		// still returns a row with a null column name.
		sql = sql + "AND k.constraint_name = c.constraint_name (+) ";
		sql = sql + "AND k.table_name = c.table_name (+) ";
		// The outer-joined position filter limits each constraint to its first column, so a
		// multi-column key does not repeat.
		sql = sql + "AND k.owner = c.owner (+) AND c.position (+) = 1 ";
		// The second copy of the constraint view is outer-joined on the referenced owner and name;
		// only foreign keys find a match, which fills the referenced table column, and other
		// constraints get null.
		sql = sql + "AND (k.R_OWNER = rk.OWNER (+) ) AND (k.R_CONSTRAINT_NAME = rk.CONSTRAINT_NAME (+) ) ";

		return sql;
	}

	private static String literal(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String tableSchem = "";
		String tableName = "";
		String columnName = "";
		String pkName = "";
		String ktype = "";
		String searchCondition = "";
		String rOwner = "";
		String rConstraintname = "";
		String rTableName = "";
		String constraintName = null;
		
		try{
			tableSchem = rs.getString(1);	
			tableName = rs.getString(2);
			columnName = rs.getString(3);
			pkName = rs.getString(5);
			// The join keeps only the first column row of each constraint, so each constraint
			// returns its name once. A check constraint's columns have no position, so it keeps
			// one row without a column.
			constraintName = pkName;	
			// Of the values read from the row, only the constraint name and type reach the node;
			// the others are read and not used.
			ktype = rs.getString(6);
			searchCondition = rs.getString(7);
			rOwner = rs.getString(8);
			if(rs.wasNull()){
				rOwner = null;
			}
			rConstraintname = rs.getString(9);
			if(rs.wasNull()){
				rConstraintname = null;
			}
			rTableName = rs.getString(10);
		}catch(Exception e){
			// Any read error clears the name, so the row produces no node.
			constraintName = null;
		}
		
		if (constraintName == null) {
			return null;
		}
		
		// The node gets the folder's own table and schema, not the values read from columns 1 and
		// 2.
		return new OraConstraintNode(connProps, sqlConnection, _database, _schema, constraintName, _tableName, ktype);
	}

	@Override
	public TableModel createTableModel() {
		
		ConstraintsTableModel2 model = null;

		ArrayList keyList = null;

		
		// The table view does not use getQuery. It reads the table's columns first, then
		// resolves its keys through ConstraintLoader.
		TableInfo2 tableInfo = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
		
		keyList = ConstraintLoader.resolveWithDba(connProps, sqlConnection, tableInfo).getKeys();
		model = new ConstraintsTableModel2(keyList);
	

		return model;
	}


	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initPopupSchemaFolderMenus.buildDefaultFolderMenu(l, DbaToolsDatabase.ORACLE);
	}

	
}
