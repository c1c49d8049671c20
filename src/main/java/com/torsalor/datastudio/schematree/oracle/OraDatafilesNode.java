/*
 * Folder that lists data files, either for one tablespace or for the whole database. getQuery
 * picks the source view from the tablespace name and content type given to the constructor, mapRow
 * makes an OraDatafileNode from each file name and tablespace pair, and createTableModel loads the
 * grid through DatabaseFileQueries with the same two values.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.DatabaseFileQueries;
import app.ui.OraDatafilesTableModel;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

public class OraDatafilesNode extends SchemaFolderList {

	private String tablespaceName = null;
	/**
	 * Tablespace content type; only the exact value "TEMPORARY" sends getQuery to the temp-file
	 * view.
	 */
	private String _content = null;

	public OraDatafilesNode(ConnectionProfile session, Connection conn, String tablespaceName, String content) {
		super(SchemaStrings.datafiles, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, conn, session.getDatabase());

		this.tablespaceName = tablespaceName;
		this._content = content;
	}
	@Override
	public boolean printStackTrace(){
		// This folder answers false to printStackTrace, while the base class's default is not
		// shown here.
		return false;
	}
	@Override
	public String toString() {
		return SchemaStrings.datafiles;
	}

	@Override
	public String getObjectName() { return tablespaceName; }


	@Override
	public String getQuery(){
		String resource = null;
		if(tablespaceName == null){
			// With no tablespace, regular and temporary files are combined with UNION, which also
			// removes duplicate rows.
			resource = "select file_name, TABLESPACE_NAME from dba_data_files union select file_name, TABLESPACE_NAME from dba_temp_files";
		}else{
			// Only reached with a tablespace set, and _content must then be non-null because
			// equals is called on it.
			if(_content.equals("TEMPORARY")){
				resource = "select file_name, TABLESPACE_NAME from dba_temp_files where TABLESPACE_NAME = '"+literal(tablespaceName)+"'";
			}else{
				resource = "select file_name, TABLESPACE_NAME from dba_data_files where TABLESPACE_NAME = '"+literal(tablespaceName)+"'";
			}
		}


		return resource;
	}

	private static String literal(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String fileName = "";
		String tablespaceName = "";
		try{
			fileName = rs.getString(1);
			// This local tablespace shadows the field, so each node gets the tablespace from its
			// own row, which matters for the database-wide listing.
			tablespaceName = rs.getString(2);
		}catch(Exception e){
			fileName = null;
		}

		if (fileName == null) {
			return null;
		}

		// The nodes are built with the inherited _conn, while createTableModel passes
		// sqlConnection.
		return new OraDatafileNode(connProps, _conn, fileName, tablespaceName);
	}

	@Override
	public TableModel createTableModel() {


		OraDatafilesTableModel model = null;

		ArrayList files = null;
		// The grid rows come from DatabaseFileQueries with the same tablespace and content, not
		// from getQuery.
		files = DatabaseFileQueries.listFiles(connProps, sqlConnection, tablespaceName,_content);
		model = new OraDatafilesTableModel(files);

		return model;
	}


	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initPopupManageFolderMenus.buildDatafileMenu(l, Menus.DATAFILE, DbaToolsDatabase.ORACLE);
	}
	
}
