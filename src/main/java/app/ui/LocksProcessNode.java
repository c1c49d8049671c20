/*
 * Tree node for a locks process, identified by agentId and shown by its display name. It is marked
 * as a DB2 database for the dbatools property and supplies no table model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

public final class LocksProcessNode extends BaseTreeNode {

    public final ConnectionProfile owner;
    private String _name;

    public LocksProcessNode(ConnectionProfile dialect, String agentId, String displayName) {
        super(agentId, "TREE_CONN_LOCKSPROCESS", "TREE_CONN_LOCKSPROCESS");
        _name = "";
        owner = dialect;
        _name = displayName;
        // Every node of this type carries DB2 under the "dbatools.database" key.
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public TableModel createTableModel() {
        // No table model is provided; callers receive null.
        return null;
    }
}
