/*
 * The top folder of the object lock tree for the profile's database. getQuery lists each distinct
 * table, schema and tablespace combination found in SNAPSHOT_LOCK. mapRow turns every row into a
 * DB2LockObjectNode, whose own query then lists the agents locking that object. The folder's table
 * view shows all locks from LockObjectQuery.listAllLocks.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DB2LocksObjectTableModel;
import app.ui.LockObjectQuery;

public final class DB2LocksObjectNode extends SchemaFolderList {
	public final ConnectionProfile session;

	private Connection _conn = null;

    public DB2LocksObjectNode(ConnectionProfile session, Connection conn) {
        super(SchemaStrings.locksObject, "TREE_CONN_LOCKOBJECTFOLDER", "TREE_CONN_LOCKOBJECTFOLDER", session, conn, "");

        this.session = session;

        _conn = conn;

        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

	@Override
	public String toString() {
		return SchemaStrings.locksObject;
	}

	@Override
	public String getQuery() {
		String query = "";

		// DISTINCT collapses many locks on the same object into one row. Locks with all three
		// names null form a single row, which shows as SYSTEM.
		query += "SELECT DISTINCT TABLE_NAME, TABLE_SCHEMA, TABLESPACE_NAME FROM TABLE(SNAPSHOT_LOCK('" + sqlLiteral(session.getDatabase()) + "', 0)) AS S";

		return query;
	}

	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String tableName = null;
		String tableSchema = null;
		String tableSpaceName = null;

		// Unlike the other mapRow methods here, a read failure does not drop the row. It prints
		// the stack trace and builds a node with all three parts null, which displays as SYSTEM.
		try {
			tableName = rs.getString(1);
			tableSchema = rs.getString(2);
			tableSpaceName = rs.getString(3);
		}catch (Exception e) {
			e.printStackTrace();
			tableName = null;
			tableSchema = null;
			tableSpaceName = null;
		}

		// The names are passed to the child exactly as read, without trimming, and the child uses
		// them in its equality filters.
		return new DB2LockObjectNode(this.session, this._conn, tableName, tableSchema, tableSpaceName);
	}

	@Override
	public TableModel createTableModel() {
        ArrayList locks = LockObjectQuery.listAllLocks(this.session, _conn);
		return new DB2LocksObjectTableModel(locks);
	}
}
