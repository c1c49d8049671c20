/*
 * Lists the distinct types of one Informix database. getQueries switches to that database, selects
 * sysxtdtypes rows whose mode is 'D', then switches back to sysmaster. mapRow turns each row into
 * an InfDatatypeNode, labelled with a base type name and size worked out from the type code and
 * length columns. createTableModel fetches the full details separately through
 * DataTypeQuery.listTypes with TYPE_DISTINCT. The statement array is reused and rewritten on every
 * getQueries call.
 */
package com.torsalor.datastudio.schematree.informix;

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
import app.ui.ConnectionProfile;
import app.ui.DataTypeQuery;
import app.ui.FrameActionListener;
import app.ui.TableColumn2;
import app.ui.UdtTableModel;

public class InfDistinctTypeNode extends SchemaFolderList {

	public final ConnectionProfile context;


	private String[] statements = new String[3];
	private String _database;
	private Connection _conn = null;

	public InfDistinctTypeNode(ConnectionProfile  context, 
			Connection conn, String database) {
		super( SchemaStrings.distinctTypes, 
		    "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
			context, conn , database 
			);
	  this.context=context;
	  _conn = conn;			
	  _database = database;
	}

	@Override
	public String toString() { 
		return SchemaStrings.distinctTypes;
	}

	/**
	 * Query begun when the node is populated
	 */
	@Override
	public  String[] getQueries() {

		// The database name is concatenated without quoting. The three statements must stay in
		// this order: the select runs inside _database, and the last statement leaves the
		// connection on sysmaster.
		statements[0] =  "DATABASE " + _database;			
		statements[1] =  "select name, owner, type, maxlen, length, byvalue, cannothash, align, mode from informix.sysxtdtypes where mode = 'D'";	
		statements[2] =  "DATABASE sysmaster";
		return statements;
	}

	@Override
	public String getQuery() {
		return "";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) { 

		// read name, owner, type and length columns
		String traceValue= "";
		String traceOwner= "";
		String typeInfo = "";
		String typeId = "";
		int typeNum = 0;

		try {
			// A null name or owner makes trim throw, and the catch then drops the whole row.
			traceValue = rs.getString(1).trim();
			traceOwner = rs.getString(2).trim();
			typeNum = rs.getInt(3);
			String length = rs.getString(5);

			// map the extended type code to its base type name
			typeNum-=2048;
			// A code of 2050 becomes 2 after the 2048 subtraction on the line above. A code of
			// 2306 becomes 258, which is over 256, so it is also reduced to 2. A result of exactly
			// 256 is kept.
			if (typeNum >256) typeNum-=256;
			typeId = TableColumn2.informixTypeName(typeNum);
			// The length column fills both size arguments, and the suffix returned is appended to
			// the base type name.
			typeInfo = typeId + TableColumn2.buildTypeSuffix(context, typeId, 	length, length, "", null, null);

		}
		catch ( Exception ex ) {
			// Any failure, including in the type-name lookup, nulls the name, so the row maps to
			// null.
			traceValue = null;
		}
		if ( traceValue == null )
		    return null;

		// The owner from column 2 becomes the node's schema. No profile filter is applied to
		// distinct types.
		return new InfDatatypeNode( context, _conn, _database, traceOwner, traceValue , typeInfo);
	}

	// default table model
	@Override
	public TableModel createTableModel() {

		// retrieve the ArrayList that will be used
		// for table data
		ArrayList distTypes = null;		
		distTypes = DataTypeQuery.listTypes(context, _conn, _database, null, DataTypeQuery.TYPE_DISTINCT);

		// return newly created table 
		return new UdtTableModel( distTypes );

	} 

	/**
	 * Build popup menu
	 */

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frameListener) {
		return initPopupSchemaFolderMenus.buildDataTypeFolderMenu(frameListener, DbaToolsDatabase.NONE);
	}
}
