/*
 * Shows every database role under the Security folder of the Oracle tree. getQuery reads role
 * names in alphabetical order, and mapRow wraps each name in an OraRoleNode. createTableModel
 * builds its table from a principal listing rather than from those rows.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbPrincipalQuery;
import app.ui.FrameActionListener;
import app.ui.RolesTableModel;

public class OraRolesNode extends SchemaFolderList {

    public OraRolesNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.roles, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
    }

    @Override
    public boolean printStackTrace() {
        return false;
    }

    @Override
    public String toString() {
        return SchemaStrings.roles;
    }

    @Override
    public String getQuery() {
        // ORDER BY ROLE fixes the child order, and with no WHERE clause every role in DBA_ROLES is
        // returned.
        return "select ROLE from SYS.DBA_ROLES ORDER BY ROLE";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name;
        try {
            name = (String)rs.getObject(1);
        }
        catch(Exception e) {
            // Read or cast failures are swallowed and treated like a null name, which skips the
            // row.
            name = null;
        }
        if(name == null)
            return null;
        else
            return new OraRoleNode(connProps, sqlConnection, "", name);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList rows = null;
        // The table is filled from DbPrincipalQuery.listAllPrincipals, not from the role query
        // above, so the table rows and the tree children come from separate lookups.
        rows = DbPrincipalQuery.listAllPrincipals(connProps, sqlConnection);
        return new RolesTableModel(rows);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupManageFolderMenus.buildRoleMenu(listener, SchemaStrings.role, false, true, DbaToolsDatabase.ORACLE);
    }
}
