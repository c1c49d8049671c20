/*
 * Leaf node for one procedure parameter, labelled with the name it was given (SyAnyParametersNode
 * sets "RETURN_VALUE" for return rows), with no children and no detail table.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public final class SyAnyParameterNode extends BaseTreeNode {
    private String _name = null;

    public final ConnectionProfile explorer;

    public SyAnyParameterNode(final ConnectionProfile explorer, final String name) {
        super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");
        this.explorer = explorer;

        _name = name;
    }

    @Override
    public String toString() {
        return _name;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }
}
