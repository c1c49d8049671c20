/*
 * Lists the schemas of a Derby database as the top schema folder. getQuery reads every schema name
 * from the system catalog, and mapRow turns each row into a DerbySchemaNode. createTableModel
 * builds a table view of the schemas through SchemaTableLister.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SchemaTableLister;
import app.ui.DerbySchemasModel;

public class DerbySchemasNode extends SchemaFolderList {

	public ConnectionProfile profile;
	private Connection _conn = null;

	public DerbySchemasNode(ConnectionProfile profile, Connection conn) {
		super(SchemaStrings.schema, "TREE_CONN_SCHEMAS", "TREE_CONN_SCHEMAS", profile, conn, profile.getDatabase());

		this.profile = profile;
		_conn = conn;
	}

	@Override
	public String getQuery() {
		return "select SCHEMANAME from SYS.SYSSCHEMAS order by SCHEMANAME";
	}

	@Override
	public String toString() {
		return SchemaStrings.schema;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String schemaName;
		try {
			// A null name, or any failure reading or casting the column, leaves the name null so
			// that row produces no child; other names are trimmed before the profile check.
			schemaName = (String) rs.getObject(1);
			if (schemaName != null) {
				schemaName = schemaName.trim();
			}
		} catch (Exception e) {
			schemaName = null;
		}

		if (schemaName == null) {
			return null;
		}
		if (profile.isSchemaIncluded(schemaName)) {
			// Only schemas the profile includes get a node. The child receives the inherited
			// connection and database fields rather than the ones stored here.
			return new DerbySchemaNode(profile, sqlConnection, _database, schemaName);
		}
		return null;
	}

	@Override
	public TableModel createTableModel() {
		// list the schemas directly
		ArrayList<Object> schemaList = null;
		schemaList = SchemaTableLister.listSchemas(profile, _conn, "", false);

		return new DerbySchemasModel(schemaList);
	}

}
