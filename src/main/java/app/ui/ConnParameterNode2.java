/*
 * A tree node that holds a connection profile and a display name. The name is what the tree shows
 * and what getObjectName returns; the node has no table model.
 */
package app.ui;

import javax.swing.table.TableModel;

public final class ConnParameterNode2 extends BaseTreeNode {
    public final ConnectionProfile connectionSettings;
    private String _name = null;

    public ConnParameterNode2(ConnectionProfile curSettings, String name) {
        super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");
        connectionSettings = curSettings;
        this._name = name;
    }

    public String toString() {
        return this._name;
    }

    public String getObjectName() {
        return this._name;
    }

    @Override
    public TableModel createTableModel() {
        // A null result means the node supplies no table.
        return null;
    }
    
}
