/*
 * Groups server management entries in the schema tree; expanding it adds one child, a
 * SyAnyCurrentActivityNode built with the same profile and connection.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.CachedListNode;

public final class SyAnyManagementNode extends CachedListNode {
    public final ConnectionProfile explorer;

    private Connection _conn = null;

    public SyAnyManagementNode(final ConnectionProfile explorer, final Connection conn) {
        super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
        this.explorer = explorer;

        _conn = conn;
    }

    @Override
    public String toString() {
        return SchemaStrings.management;
    }

    @Override
    public void populate(final ArrayList existingChildren) {
        // The child is appended to the list passed in; nothing is queried here.
        existingChildren.add(new SyAnyCurrentActivityNode(explorer, _conn));
    }

    @Override
    public TableModel createTableModel() {
        // A GeneralNodeModel with null data is returned instead of null, so selecting the node
        // still yields a table model.
        return new GeneralNodeModel(null);
    }
}
