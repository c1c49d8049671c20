/*
 * Lists the users that belong to one named Sybase group as SybaseUserMemberNode children.
 * getQueries builds a batch that switches into the database, selects the members of the group and
 * returns to master. mapRow keeps only the user name column. The table view loads its rows through
 * PrincipalQuery2 for the same database and group.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.PrincipalQuery2;
import app.ui.SybaseUserMembersTableModel;

public final class SybaseUserMembersNode extends SchemaFolderList {
    private String _database;
    private String groupName;
    private String statements[];

    public SybaseUserMembersNode(ConnectionProfile ctx, Connection conn, String database, String groupName) {
        super(SchemaStrings.userMembers, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, database);
        statements = new String[3];
        _database = database;
        this.groupName = groupName;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
    public String toString() {
        return SchemaStrings.userMembers;
    }

    @Override
    public String[] getQueries() {
        statements[0] = "USE " + connProps.quoteIdentifier(_database) + "";
        String query = ""
                + "select u.name username, l.name loginname, u.uid ";
        query += "from dbo.sysusers u, dbo.sysusers gr, master.dbo.syslogins l ";
        // Each user is joined to its group row through gid and to its server login through suid;
        // rows whose uid equals their gid, and rows with an suid of zero or below, are dropped.
        query += "where u.suid = l.suid and u.gid = gr.uid and u.uid != u.gid and u.suid > 0 ";
        // quotes in the group name are doubled to keep the literal intact
        query += "and gr.name = '" + (groupName == null ? null : groupName.replace("'", "''")) + "' ";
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
        String username = null;
        try {
            int ip = 1;
            username = (String) rs.getObject(ip++);
        } catch (Exception e) {
            username = null;
        }
        // Unlike the other Sybase folders here, members are not passed through the connection
        // filter, so every non-null name becomes a child.
        if (username == null) {
            return null;
        } else {
            SybaseUserMemberNode sqi = new SybaseUserMemberNode(connProps, username);
            return sqi;
        }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList users = null;
        users = PrincipalQuery2.loadPrincipals(connProps, sqlConnection, _database, groupName);
        return new SybaseUserMembersTableModel(users);
    }
}
