/*
 * Folder listing the user groups of the database. getQuery selects the names flagged as groups,
 * and mapRow turns each name into a SyIQGroupNode. Its table view lists principals through
 * DbPrincipalQuery, and its popup is the folder role menu labelled with the group string.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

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
import app.ui.SyIQGroupsModel;
import app.ui.SqlStatementUtil;

public class SyIQGroupsNode extends SchemaFolderList {
    private String _database;

    public SyIQGroupsNode(final ConnectionProfile connectionProfile, final Connection sqlConnection,
                          final String database) {
        super(SchemaStrings.groups, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
                connectionProfile, sqlConnection, database);
        this._database = database;
    }

    @Override
    public String toString() {
        return SchemaStrings.groups;
    }

    @Override
    public String getQuery() {
        // Only rows with user_group 'Y' are returned, with no SYS exclusion and no ordering.
        return "select name from sysuserlist where user_group = 'Y'";
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String name = "";
        try {
            name = SqlStatementUtil.trimNullBytes(rs.getString(1));
        } catch (Exception e) {
            name = null;
        }
        if (name == null) {
            return null;
        }
        // No isFilteredIn check is made here, so every group name that is read becomes a node. The
        // schema is passed as the empty string.
        return new SyIQGroupNode(this.connProps, this.sqlConnection, this._database, "", name);
    }

    @Override
    public TableModel createTableModel() {
        // The principal list is loaded anew on every call.
        ArrayList principals = null;
        principals = DbPrincipalQuery.listAllPrincipals(connProps, sqlConnection);
        return new SyIQGroupsModel(principals);
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener frameActionListener) {
        return initPopupManageFolderMenus.buildRoleMenu(frameActionListener, SchemaStrings.group,
                false, true, DbaToolsDatabase.NONE);
    }
}
