/*
 * Tree node for a connection's current activity that shows a fixed label and, when populated,
 * supplies one process-info folder built from the owning profile and the stored connection.
 */
package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class CurrentActivityNode extends CachedListNode {
    public final ConnectionProfile owner;
    private Connection _conn;

    public CurrentActivityNode(final ConnectionProfile owner, final Connection conn) {
        super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
        this._conn = null;
        this.owner = owner;
        this._conn = conn;
    }

    @Override
    public String toString() {
        return SchemaStrings.currentActivity;
    }

    @Override
    public void populate(final ArrayList list) {
        // Appends one folder on each call without clearing the list, so the caller controls what
        // the list already holds.
        list.add(new TDProcessInfoFolder(this.owner, this._conn));
    }

    @Override
    public TableModel createTableModel() {
        return new GeneralNodeModel(null);
    }
}
