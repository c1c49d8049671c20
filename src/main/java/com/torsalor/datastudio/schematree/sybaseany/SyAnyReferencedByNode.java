/*
 * Leaf node that displays a single name passed at construction, with the dependency icon, and
 * offers no detail table.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public final class SyAnyReferencedByNode extends BaseTreeNode {
    public final ConnectionProfile explorer;

    private String _name = "";

    public SyAnyReferencedByNode(final ConnectionProfile explorer, final String name) {
        super(name, "TREE_CONN_DEPENDENCY", "TREE_CONN_DEPENDENCY");
        this.explorer = explorer;

        _name = name;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

}
