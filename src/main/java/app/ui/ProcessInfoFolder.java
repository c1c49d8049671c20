/*
 * Schema tree folder that lists server sessions. getQuery supplies the SQL, mapRow turns each row
 * into a process node, and createTableModel loads sessions into a table model through
 * SessionQuery. Both paths use the profile and connection given at construction.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class ProcessInfoFolder extends SchemaFolderList {
    public final ConnectionProfile database;
    private Connection _conn = null;

    public ProcessInfoFolder(ConnectionProfile cp, Connection conn) {
        super(SchemaStrings.processInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO", cp, conn, cp.getDatabase());
        this.database = cp;
        this._conn = conn;
    }

    @Override
    public String toString() {
        return SchemaStrings.processInfo;
    }

    @Override
    public String getQuery() {
        // mapRow reads sessionid and username by column name, so these aliases must stay.
        return "select sessionid, username, clientip, dbname from nc_all_sessions";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String c = "";
        String name = null;
        try {
            name = rs.getString("sessionid");
            c = rs.getString("username");
        } catch (Exception e) {
            name = null;
        }
        // A failed read or a null session id yields null instead of a node. Session 42 with user
        // dba gives the label 42 - dba, and a null user name appears as null.
        if (name == null) {
            return null;
        }
        return new ConnectionProcessNode2(this.database, this._conn, name, new StringBuffer().append(name).append(" - ").append(c).toString());
    }

    @Override
    public TableModel createTableModel() {
        ArrayList result = SessionQuery.listAllSessions(this.database, this._conn);
        return new ProcessInfoModel(result);
    }
}
