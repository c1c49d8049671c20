/*
 * Lists the users of one Sybase database as SybaseUserNode children. getQueries builds a batch
 * that switches into the database, selects users with their server logins plus the guest user, and
 * returns to master. mapRow turns each row into a filtered child. The table view comes from
 * DbUserLister rather than from this query.
 */
package com.torsalor.datastudio.schematree.sybase;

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
import app.ui.DbUserLister;
import app.ui.FrameActionListener;
import app.ui.SybaseUsersModel;

public class SybaseUsersNode extends SchemaFolderList {
    public static final String NAME;
    private String _database;
    private String statements[];

    public SybaseUsersNode(ConnectionProfile ctx, Connection conn, String db) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, db);
        statements = new String[3];
        _database = db;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String[] getQueries() {
        statements[0] = "USE " + connProps.quoteIdentifier(_database) + "";

        String query = "select u.name username, l.name loginname, u.uid ";
        query += "from dbo.sysusers u, master.dbo.syslogins l ";
        // Users are joined to master.dbo.syslogins on suid, so only users mapped to a login with a
        // positive suid appear, and rows whose uid equals their gid are left out.
        query += "where u.suid = l.suid and u.uid != u.gid and u.suid > 0 ";
        // The guest row is added with a NULL login so that it appears even when the join above
        // yields no row for it; the union also removes rows that are exact duplicates.
        query += "union select u.name, NULL, u.uid from sysusers u where u.name = 'guest' ";
        // The ordering by name applies to the whole union, not just to the second branch.
        query += "order by u.name ";
        statements[1] = query;
        statements[2] = "USE master";
        return statements;
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        String login = null;
        int uid = 0;
        try {
            name = (String) rs.getObject(1);
            login = (String) rs.getObject(2);
            uid = rs.getInt(3);
        } catch (Exception e) {
            name = null;
            login = null;
        }
        if (name == null) {
            return null;
        }
        // A null login, as in the added guest row, becomes an empty string so the label shows
        // empty brackets.
        if (login == null) {
            login = "";
        }
        if (connProps.isFilteredIn(NAME, "", name)) {
            SybaseUserNode node = new SybaseUserNode(connProps, sqlConnection, _database, "", name, login, uid);
            return node;
        } else {
            return null;
        }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList users = null;
        users = DbUserLister.listUsers(connProps, sqlConnection, _database, schemaName);
        return new SybaseUsersModel(users);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener cmdProc) {
        return initPopupSchemaFolderMenus.buildUserFolderMenu(cmdProc, DbaToolsDatabase.SYBASE);
    }

    static {
        NAME = SchemaStrings.users;
    }
}
