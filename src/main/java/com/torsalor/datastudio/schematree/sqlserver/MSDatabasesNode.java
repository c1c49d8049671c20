/*
 * Top-level SQL Server folder listing the server's databases. getQuery and mapRow use the same
 * version check, so the column that is read matches the query that ran: column 1 of a sysdatabases
 * select in one case, and the dbname column of sp_MShasdbaccess in the other. Each admitted name
 * becomes an MSDatabaseNode. The table view comes from a separate DatabaseInfoQuery call.
 */
package com.torsalor.datastudio.schematree.sqlserver;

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
import app.ui.DatabaseInfoQuery;
import app.ui.DatabaseListModel2;
import app.ui.FrameActionListener;

public class MSDatabasesNode extends SchemaFolderList {

	public MSDatabasesNode(ConnectionProfile context, Connection conn) {
		super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES", context, conn, "");
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return SchemaStrings.databases;
	}

	@Override
	public String getQuery() {
		if (connProps.isSqlServerVersion(5, ConnectionProfile.VERSION_7_0_C)) {
			return "select name, dbid from master.dbo.sysdatabases order by name";
		} else {
			// Runs a system stored procedure instead of a select, and mapRow reads its result set
			// by column label.
			return "sp_MShasdbaccess";
		}
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String databaseName = null;
		try {
			// Must stay in step with getQuery. If the two branches differ, the wrong column is
			// read, or the label lookup throws and the row is dropped as null.
			if (connProps.isSqlServerVersion(5, ConnectionProfile.VERSION_7_0_C)) {
				databaseName = rs.getString(1);
			} else {
				databaseName = rs.getString("dbname");
			}
		} catch (Exception e) {
			databaseName = null;
		}
	
		if (databaseName == null) {
			return null;
		}

		// Databases are filtered with isSchemaIncluded, not isFilteredIn as in the object folders.
		if (connProps.isSchemaIncluded(databaseName)) {
			MSDatabaseNode schemaFlCacheNode = new MSDatabaseNode(connProps, sqlConnection, databaseName);
			return schemaFlCacheNode;
		} else {
			return null;
		}
	}
	
	@Override
	public TableModel createTableModel() {
		ArrayList objs = null;
		objs = DatabaseInfoQuery.listDatabases(connProps, sqlConnection);
		return new DatabaseListModel2(objs);
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaFolderMenus.buildDatabaseFolderMenu(sg, DbaToolsDatabase.SQLSERVER);
	}

}
