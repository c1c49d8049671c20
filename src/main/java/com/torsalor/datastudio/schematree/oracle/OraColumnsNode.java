/*
 * Builds the Columns folder of one Oracle table or view in the schema tree. getQuery selects the
 * object's columns from a SYS *_TAB_COLUMNS view in COLUMN_ID order, and mapRow turns each row
 * into an OraColumnNode whose label joins the column name with its type and length. The grid
 * beside the folder is filled separately by createTableModel, which picks a column reader by the
 * stored object type. The schema, table, object type and detail flag given to the constructor are
 * the only state these methods share.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.MetadataLoader;
import app.ui.OraColumnsTableModel;
import app.ui.TableColumn2;
import app.ui.TableInfo2;
import app.ui.BaseTreeNode;

/**
 * Folder listing the columns of one table or view. Each row from getQuery becomes one
 * OraColumnNode.
 */
public final class OraColumnsNode extends SchemaFolderList {

	/**
	 * Table or view name; it is used in the WHERE clause and passed to every child node.
	 */
	private String _table = null;
	private String owner = null;
	/**
	 * createTableModel compares this with "TABLE" and "VIEW" using case-sensitive equals, so any
	 * other value gives a model built from a null list.
	 */
	private String objectType = null;
	/**
	 * Passed unchanged to each OraColumnNode that mapRow creates.
	 */
	private boolean withDetails = false;

	public OraColumnsNode(ConnectionProfile session, Connection conn, String schema, String table, String obj_type, boolean detail) {

		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, conn, session.getDatabase());
		_table = table;
		owner = schema;
		objectType = obj_type;
		withDetails = detail;
	}

	@Override
	public String toString() {
		return SchemaStrings.columns;
	}

	@Override
	public String getQuery(){
		String sql = null;
		// Both queries return nine columns in the same order, because mapRow reads them by
		// position. Column 9 here is a null CHAR_USED, and column 8 comes from
		// CHAR_COL_DECL_LENGTH.
		if(connProps.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E)){
			// Used when connProps.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E) holds; the
			// other branch reads CHAR_LENGTH and CHAR_USED directly.
			sql = "select COLUMN_NAME, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, DATA_DEFAULT, "
				+ "CHAR_COL_DECL_LENGTH, NULL as CHAR_USED from SYS."+getPrefix()+"_TAB_COLUMNS WHERE "
				+ "TABLE_NAME = '"+literal(_table)+"' AND OWNER = '"+literal(owner)+"' ORDER BY COLUMN_ID";
		}else{
			sql = "select COLUMN_NAME, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, DATA_DEFAULT, "
				+ "CHAR_LENGTH, CHAR_USED from SYS."+getPrefix()+"_TAB_COLUMNS WHERE "
				+ "TABLE_NAME = '"+literal(_table)+"' AND OWNER = '"+literal(owner)+"' ORDER BY COLUMN_ID";
		}
		

		return sql;
	}

	/**
	 * Doubles each single quote so a name can sit inside a quoted SQL literal, for example O'HARA
	 * becomes O''HARA; null stays null.
	 */
	private static String literal(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String colname = null;
		String colType = null;
		String length = "";
		String precision="";
		String scale="";
		String charLength="";
		String charUsed = "";
		try{
			colname = rs.getString(1);
			colType = rs.getString(2);
			length = rs.getString(3);
			precision = rs.getString(4);
			scale = rs.getString(5);
			// Columns 6 and 7, nullability and default, are not read here.
			charLength = rs.getString(8);
			charUsed = rs.getString(9);
			
		}catch(Exception e){
			colname = null;
			colType = null;
			length = null;
		}
		
		//only display the char length if it's actually a character
		if ((colType.equalsIgnoreCase("VARCHAR2")) || 
				(colType.equalsIgnoreCase("NVARCHAR2")) ||
				(colType.equalsIgnoreCase("CHAR")) ||
				(colType.equalsIgnoreCase("NCHAR")))
		{
			
			// For the four character types the shown length is the character length, not the byte
			// length in DATA_LENGTH. For example, a VARCHAR2 with DATA_LENGTH 80 and CHAR_LENGTH
			// 20 shows 20.
			length = charLength;
		}else{
			// Non-character types drop CHAR_USED, so the CHAR marker below is never added to them.
			charUsed = null;
		}
		if (colname == null)  {
			return null;
		}
		
		String lengthPart = "";
		// With character semantics (CHAR_USED equal to C in any case), the length passed to
		// buildTypeSuffix carries a CHAR marker, so a length of 20 is passed as "20 CHAR".
		if(charUsed != null &&  "C".equalsIgnoreCase(charUsed)){
			lengthPart = TableColumn2.buildTypeSuffix(connProps, colType, length+" CHAR", precision, scale, null, null);
		}else{
			lengthPart = TableColumn2.buildTypeSuffix(connProps, colType, length, precision, scale, null, null);
		}
		
		// The label is the name followed by the type and its suffix in parentheses, for example
		// "ENAME (VARCHAR2" + suffix + ")".
		return new OraColumnNode(connProps, _conn, _database, owner, _table, colname, colname + " (" + colType + lengthPart + ")",withDetails);
	}

	@Override
	public TableModel createTableModel() {
		
		ArrayList columnlist = null;
		
		// Tables and views are read through different helpers, and a null object type leaves
		// columnlist null for the model.
		if(objectType != null){
			if (objectType.equals("TABLE")) {
				// Get column info
				TableInfo2 tableInfo = 
					ColumnReader.readColumnsChecked(connProps, _conn, _database, owner, _table, false, true, true);
				columnlist = tableInfo.getColumns();
			} else if (objectType.equals("VIEW")) {
				
				TableInfo2 viewinfo = MetadataLoader.getTableColumns(connProps, _conn, _database, owner, _table, false, true, true);
				columnlist = viewinfo.getColumns();
			}
		}
		return new OraColumnsTableModel(columnlist);
	}
}
