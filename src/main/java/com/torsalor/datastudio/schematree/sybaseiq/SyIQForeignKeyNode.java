/*
 * Leaf tree node for one foreign key: it shows only the key name it was given, uses the
 * primary-key icon names, keeps the connection profile, and offers no table model.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class SyIQForeignKeyNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private String _name;

    public SyIQForeignKeyNode(final ConnectionProfile connectionProfile, final String name) {
        super(name, "TREE_CONN_PRIMARYKEY", "TREE_CONN_PRIMARYKEY");
        this._name = null;
        this.context = connectionProfile;
        this._name = name;
    }

    @Override
    public String toString() {
        return this._name;
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }
}
