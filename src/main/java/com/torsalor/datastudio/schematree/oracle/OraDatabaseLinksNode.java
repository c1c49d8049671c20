/*
 * Folder that lists the database links owned by one schema. getQuery reads link names from
 * DBA_DB_LINKS when the profile's role is SYSDBA, or from the prefixed *_DB_LINKS view otherwise.
 * mapRow keeps only links that pass the profile's filter for this folder name and schema. The grid
 * is loaded separately by DatabaseLinkLoader, which also receives the role.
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

import app.ui.ConnectionProfile;
import app.ui.DatabaseLinkLoader;
import app.ui.DatabaseLinksTableModel;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

public final class OraDatabaseLinksNode extends SchemaFolderList {
	/**
	 * Also used as the filter key in mapRow, so tree filters for links are keyed by this display
	 * string.
	 */
	public static final String NAME = SchemaStrings.databaseLinks;
	private String _schema;

	public OraDatabaseLinksNode(ConnectionProfile session, Connection conn, String schema) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, conn, session.getDatabase());

		_schema = schema;
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery(){
		String sql = null;

		// The role is compared without regard to case, so "sysdba" also selects the DBA view.
		if(connProps.getRole().equalsIgnoreCase("SYSDBA")){
			sql = "SELECT DB_LINK FROM DBA_DB_LINKS WHERE OWNER = '"+literal(_schema)+"'";
		}else{
			sql = "SELECT DB_LINK FROM "+getPrefix()+"_DB_LINKS WHERE OWNER = '"+literal(_schema)+"'";
		}

		return sql;
	}

	private static String literal(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String linkName = null;
		try{
			linkName = (String)rs.getObject(1);
		}catch(Exception e){
			linkName = null;
		}
		// A read error or null link name gives no node.
		if (linkName == null) return null;
		
		// A link that fails the filter also gives null, so it is left out of the folder.
		if (connProps.isFilteredIn(NAME, _schema, linkName))
			return new OraDatabaseLinkNode(connProps, sqlConnection, _database, _schema, linkName);

		return null;
	}

	@Override
	public TableModel createTableModel() {
		DatabaseLinksTableModel model = null;

		ArrayList results = null;

		// The grid rows come from this loader, not from getQuery, and the role is passed so it can
		// choose its own source.
		results = DatabaseLinkLoader.loadServers(connProps, sqlConnection, _database, _schema, connProps.getRole());
		model = new DatabaseLinksTableModel(results);

		return model;
	}


	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initPopupSchemaFolderMenus.buildSimpleFolderMenu(l, DbaToolsDatabase.ORACLE);
	}
}
