/*
 * Lists the server's current connections as children of a process folder. getQuery runs the
 * sa_conn_info procedure, and mapRow reads each result row by column label, filling blanks with
 * localized fallbacks. Each row becomes a SyAnyProcessNode keyed by the connection number.
 * createTableModel loads the same sessions separately through SessionQuery for the detail table.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;
import app.ui.SyAnyProcessInfoTableModel;
import app.ui.Messages;
import app.ui.SessionQuery;

public final class SyAnyProcessInfoNode extends SchemaFolderList {
    public final ConnectionProfile explorer;

    private Connection _conn = null;

    public SyAnyProcessInfoNode(final ConnectionProfile explorer, final Connection conn) {
        super(SchemaStrings.processInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO", explorer, conn, "");

        this.explorer = explorer;

        _conn = conn;
    }

    @Override
    public String toString() {
        return SchemaStrings.processInfo;
    }

    @Override
    public String getQuery() {
        String sql = "execute sa_conn_info";

        return sql;
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        int procId = 0;
        String procIdStr = null;

        String userId = null;
        String nodeAddr = null;

        String name = null;

        try {
            // Columns are read by label, so their position in the procedure's result does not
            // matter. A non-String value makes a cast throw, and that row is skipped.
            procId = rs.getInt("Number");

            name = (String) rs.getObject("Name");
            if (name == null) {
                name = "";
            }
            name = name.trim();

            nodeAddr = (String) rs.getObject("NodeAddr");
            // A missing or empty node address is shown with the "Local" message label.
            if (nodeAddr == null || nodeAddr.equals("")) {
                nodeAddr = Messages.get("SyAnyProcessInfoNode.Label-Local", "Local");
            }
            nodeAddr = nodeAddr.trim();

            userId = (String) rs.getObject("Userid");
            if (userId == null) {
                userId = "";
            }

            // A missing or empty user id is shown with the "<unknown>" message label.
            if (userId.equals("")) {
                userId = Messages.get("SyAnyProcessInfoNode.Label-Unknown", "<unknown>");
            }
            userId = userId.trim();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            procId = 0;
            name = null;
            userId = null;
        }

        if (name == null) { return null; }

        // An empty connection name is replaced by the node address so the parentheses are not left
        // blank.
        if (name.equals("")) {
            name = nodeAddr;
        }

        // For example, number 7, user DBA, a blank name and no address give id "7" and label "7 -
        // DBA (Local)" with the default message text.
        return new SyAnyProcessNode(explorer, _conn, String.valueOf(procId), String.valueOf(procId) + " - " + userId + " (" + name + ")");
    }

    @Override
    public TableModel createTableModel() {
        Object m = null;

        ArrayList procs = SessionQuery.listAllSessions(explorer, sqlConnection);

        return new SyAnyProcessInfoTableModel(procs);
    }

}
