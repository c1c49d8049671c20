/*
 * Schema-tree node for a connection's management folder, whose single child, added in populate, is
 * a current-activity node built from the same profile and connection.
 */
package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class MaintenanceNode extends CachedListNode
{
    public final ConnectionProfile dbInfo;
    /**
     * Kept only to pass to the child in populate, so that child works through the connection given
     * here.
     */
    private Connection _conn = null;

    public MaintenanceNode(ConnectionProfile databaseInfo, Connection c)
    {
        super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
        this.dbInfo = databaseInfo;
        _conn = c;
    }

    @Override
    public String toString()
    {
        return SchemaStrings.management;
    }

    @Override
    public void populate(ArrayList list)
    {
        // Create the master list of generic folder nodes
        list.add(new CurrentActivityNode2(dbInfo, _conn));

    }

    @Override
    public TableModel createTableModel()
    {
        return new GeneralNodeModel(null);
    }

}
