/*
 * Represents a granted-roles entry as a leaf node that holds only a name and the profile, with no
 * connection. Its grid is a RolesGrantedTableModel built from null, and its popup is the general
 * Oracle schema tree menu rather than a role-specific one.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RolesGrantedTableModel;

public final class OraRolesGrantNode extends BaseTreeNode {

    public final ConnectionProfile context;

    private String _name = "";

    public OraRolesGrantNode(ConnectionProfile context, String name) {
        // The name is both the base label and the text toString returns.
        super(name, "TREE_CONN_ROLESGRANTED", "TREE_CONN_ROLESGRANTED");
        this.context = context;
        _name = name;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public TableModel createTableModel() {
        return new RolesGrantedTableModel(null);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(parent, DbaToolsDatabase.ORACLE);
    }

}
