/*
 * Folder that lists the resource consumer groups granted to one grantee. getQuery reads
 * DBA_RSRC_CONSUMER_GROUP_PRIVS for that grantee, and mapRow makes an OraConGroupsGrantNode from
 * each granted group name. The grid does not reuse that query; createTableModel loads the
 * grantee's privileges through ConsumerGroupReader on the inherited sqlConnection.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ConsumerGroupReader;
import app.ui.FrameActionListener;
import app.ui.RolesGrantedTableModel;
import app.ui.BaseTreeNode;

public final class OraConGroupsGrantedNode extends SchemaFolderList {
	/**
	 * Grantee whose granted groups are listed; it is used both in the query and in the table load.
	 */
	private String _name;

	public OraConGroupsGrantedNode(ConnectionProfile session, Connection conn, String name) {
		super(SchemaStrings.consumerGroupsGranted, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, conn, session.getDatabase());
		_name = name;
	}

	@Override
	public String toString() {
		return SchemaStrings.consumerGroupsGranted;
	}

	@Override
	public String getQuery(){
		// The grantee name has its quotes doubled by literal before it is placed in the quoted
		// literal.
		String sql = "select GRANTED_GROUP from SYS.DBA_RSRC_CONSUMER_GROUP_PRIVS where GRANTEE = '" + literal(_name) + "'";

		return sql;
	}

	private static String literal(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String groupName = null;
		try{
			// A read error or a null group gives null, and mapRow then returns null for the row
			// instead of a node.
			groupName = (String)rs.getObject(1);
		}catch(Exception e){
			groupName = null;
		}
		if (groupName == null)  {
			return null;
		}
		
		return new OraConGroupsGrantNode(connProps, groupName);
	}

	@Override
	public TableModel createTableModel() {
		
		RolesGrantedTableModel model = null;
		
		ArrayList results = null;
		// The grid rows come from this loader, so they can differ from the tree children produced
		// by getQuery.
		results = ConsumerGroupReader.getConsumerGroupPrivileges(connProps, sqlConnection, _name);
		model = new RolesGrantedTableModel(results);
			
		return model;
	}


	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initSchemaTreeSystem.buildSchemaTreeMenu(l, DbaToolsDatabase.ORACLE);
	}
}
