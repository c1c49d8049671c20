/*
 * Schema-tree folder node that lists the views of a database whose catalog has systable and
 * sysusers tables. getQuery supplies the catalog SQL, mapRow turns each result row into a child
 * view node, createTableModel builds the folder's grid of views, and createPopupMenu supplies the
 * view-folder context menu. The connection profile and SQL connection go to the superclass and are
 * read later as connProps and sqlConnection.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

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
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.SqlStatementUtil;
import app.ui.AnyViewsTableModel;

public final class SyIQViewsNode extends SchemaFolderList {
	public static final String			NAME				= SchemaStrings.views;
	private String						_database;
	private String						_schema;

	public SyIQViewsNode( ConnectionProfile conn, Connection sc, String database, String schema ) {
		super( NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", conn, sc, database );
		_database = database;
		_schema = schema;
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		// Joins each catalog table to its creating user, keeps only rows of type VIEW, drops
		// owners named SYS in any letter case, and sorts by view name; mapRow reads columns 1, 2
		// and 4, so the select list order must stay fixed.
		return "select table_id, table_name, table_type"
			+ ", users.name, creator from systable tab, sysusers users"
			+ " where tab.creator = users.uid and (UPPER(users.name) !='SYS')"
			+ " and table_type = 'VIEW'" + " order by table_name";
	}

	@Override
	public BaseTreeNode mapRow( ResultSet rs ) {
		String tableName, ownerName = null;
		int tableId = 0;
		try {
			// A failure reading any of the three columns is printed and leaves a null name, so
			// that row yields no node instead of ending the listing.
			tableId = rs.getInt( 1 );
			ownerName = SqlStatementUtil.trimNullBytes( rs.getString( 4 ) );
			tableName = SqlStatementUtil.trimNullBytes( rs.getString( 2 ) );
		} catch (Exception exc) {
			exc.printStackTrace();
			tableName = null;
		}
		if ( tableName == null )
			return null;
		// Rows that the profile's filter excludes for this folder, owner and name also return
		// null, so only matching views become children.
		if ( connProps.isFilteredIn( NAME, ownerName, tableName ) )
			return new SyIQViewNode( connProps, sqlConnection, _database, ownerName, tableName, tableId );
		return null;
	}

	@Override
	public TableModel createTableModel() {
		// The listing passes null where a schema could go rather than this node's schema, and the
		// group's tables are copied into a new list for the model.
		SchemaGroup sg = SchemaTableLister.listViewsOfKind( connProps, sqlConnection, _database, null, true, true, 1 );
		ArrayList l = new ArrayList( sg.getTables() );
		return new AnyViewsTableModel( l );
	}

	@Override
	public javax.swing.JPopupMenu createPopupMenu( FrameActionListener fal ) {
		return initPopupSchemaFolderMenus.buildViewFolderMenu( fal, DbaToolsDatabase.NONE );
	}

}
