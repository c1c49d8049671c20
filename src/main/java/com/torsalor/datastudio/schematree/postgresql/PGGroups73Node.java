/*
 * Folder node listing server groups, one child per name returned by the group catalog query, in
 * name order. mapRow chooses between PGGroup73Node and PGGroupNode by a version check on the
 * profile. The table view is filled from DbPrincipalQuery.listAllPrincipals rather than from this
 * query, so its rows need not match the children.
 */
package com.torsalor.datastudio.schematree.postgresql;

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
import app.ui.TDRolesTableModel;

public class PGGroups73Node extends SchemaFolderList
{
    public PGGroups73Node(ConnectionProfile connProps, Connection conn)
    {
        super (SchemaStrings.groups, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, "");
    }
    @Override
    public String toString()
    {
        return SchemaStrings.groups;
    }
    @Override
    public String getQuery()
    {
        // The catalog is qualified with pg_catalog only when this version check passes.
        if (connProps.isPostgresVersion (4, ConnectionProfile.VERSION_7_3))
            return "SELECT groname FROM pg_catalog.PG_GROUP order by groname";
        else
            return "SELECT groname FROM PG_GROUP order by groname";
    }
    // map query row to child node object; return null to drop row
    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String name;
        try
        {
            name = (String)rs.getObject(1);
        }
        catch (Exception e)
        {
            // Unreadable rows become null names and are dropped.
            name = null;
        }
        if (name == null)
            return null;
        else if (connProps.isPostgresVersion (5, ConnectionProfile.VERSION_7_3))
            return new PGGroup73Node(connProps, sqlConnection, "", "", name);
        else
            return new PGGroupNode(connProps, sqlConnection, "", "", name);
    }
    @Override
    public TableModel createTableModel()
    {
        ArrayList roles = null;
        roles = DbPrincipalQuery.listAllPrincipals(connProps, sqlConnection);
        return new TDRolesTableModel(roles);
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener handler)
    {
        // The second boolean is false here, where PGGroupsNode passes true; that is the only
        // difference between the two folders.
        return initPopupManageFolderMenus.buildRoleMenu(handler, SchemaStrings.group, false, false, DbaToolsDatabase.NONE);
    }
}
