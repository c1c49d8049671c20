/*
 * Shows the applications currently connected to the profile's DB2 database. getQuery joins the
 * SNAPSHOT_APPL and SNAPSHOT_APPL_INFO table functions on AGENT_ID. mapRow turns each row into a
 * DB2ProcessNode labelled with agent id, user, host and database. The table view comes from
 * SessionQuery.listAllSessions instead.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;
import app.ui.SessionQuery;
import app.ui.Db2ProcessTableModel;

public final class DB2ProcessInfoNode extends SchemaFolderList {

    public final ConnectionProfile context;

    public DB2ProcessInfoNode(ConnectionProfile props, Connection conn) {
        // The folder is created with an empty database name; the query takes the database from the
        // profile instead.
        super(SchemaStrings.connectionInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO", props, conn, "");
        this.context = props;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return (SchemaStrings.connectionInfo);
    }

    /**
     * Doubles single quotes so the value can be placed in an SQL string literal.
     */
    private static String escape(String value) {
        return (value == null) ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        String query = "";

        query += "SELECT S.AGENT_ID, S.INBOUND_COMM_ADDRESS, AI.AUTH_ID, AI.DB_NAME ";
        // Both snapshot functions are given the same escaped database name, and their rows are
        // matched by agent id.
        query += "FROM TABLE(SNAPSHOT_APPL('" + escape(context.getDatabase()) + "', 0)) AS S, TABLE(SNAPSHOT_APPL_INFO('" + escape(context.getDatabase()) + "', 0)) AS AI ";
        query += "WHERE S.AGENT_ID = AI.AGENT_ID ORDER BY S.AGENT_ID";

        return (query);
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        // -1 marks a row that could not be read; a failed read resets id to it and the row is
        // skipped.
        int id = -1;
        String host = null;
        String user = null;
        String db = null;

        try {
            id = rs.getInt(1);
            host = rs.getString(2);
            user = rs.getString(3);
            db = rs.getString(4);

            // Only the database name is trimmed; user and host go into the label as read.
            if (db != null) {
                db = db.trim();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            id = -1;
        }

        if (id == -1) {
            return (null);
        } else {
            // Example: agent 42, user APPUSER, host hostA and database SAMPLE give the label 42 -
            // APPUSER(hostA) - SAMPLE, with 42 as the node's id.
            BaseTreeNode node = new DB2ProcessNode(context, _conn, String.valueOf(id), id + " - " + user + "(" + host + ") - " + db);
            return (node);
        }
    }

    @Override
    public TableModel createTableModel() {
        // The table lists sessions through its own query rather than the snapshot join above.
        ArrayList dc = SessionQuery.listAllSessions(context, _conn);
        return (new Db2ProcessTableModel(dc));
    }
}
