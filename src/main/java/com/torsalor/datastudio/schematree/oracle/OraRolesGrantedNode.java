/*
 * Lists the roles granted to one grantee as a folder in the Oracle schema tree. getQuery builds
 * the dictionary query from the grantee name, and mapRow turns each returned role name into an
 * OraRolesGrantNode. createTableModel fetches the rows for the table view separately, through
 * RoleMemberQuery.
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

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RoleMemberQuery;
import app.ui.RolesGrantedTableModel;

public final class OraRolesGrantedNode extends SchemaFolderList {

    public final ConnectionProfile context;
    /**
     * Grantee whose granted roles are listed; it feeds both the SQL filter and the table-model
     * lookup.
     */
    private String _name;

    public OraRolesGrantedNode(ConnectionProfile context, Connection conn, String name) {
        super(SchemaStrings.rolesGranted, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        this.context = context;
        _name = name;
    }

    @Override
    public String toString() {
        return SchemaStrings.rolesGranted;
    }

    @Override
    public String getQuery() {
        // Single quotes are doubled so the name stays one SQL literal, e.g. O'HARA becomes
        // 'O''HARA'. String.valueOf turns a null grantee into the text null rather than throwing.
        // ADMIN_OPTION is selected, but mapRow reads only column 1.
        return "select GRANTED_ROLE, ADMIN_OPTION from SYS.DBA_ROLE_PRIVS where GRANTEE = '" + String.valueOf(_name).replace("'", "''") + "'";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        try {
            // Any failure, including a non-String value failing the cast, leaves name null, so the
            // row yields no node.
            name = (String)rs.getObject(1);
        } catch(Exception e) {
            name = null;
        }
        if (name == null)
            return null;
        else
            return new OraRolesGrantNode(context, name);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList rows = null;
        // Rows come from a separate query rather than from getQuery's result set, using the
        // _database held by the superclass.
        rows = RoleMemberQuery.listRoleMembers(context, sqlConnection, _database, _name);
        return new RolesGrantedTableModel(rows);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(listener, DbaToolsDatabase.ORACLE);
    }
}
