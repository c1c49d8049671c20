/*
 * Plain leaf that shows one dependent object under the label it is given. DB2iDependanciesNode
 * builds it as schema.name for rows whose type has no typed node. It keeps no connection and
 * returns no grid.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2iDependancyNode extends BaseTreeNode {

    public final ConnectionProfile connInfo;

    private String _name = "";

    public DB2iDependancyNode(ConnectionProfile connInfo, String name) {
        super(name, "TREE_CONN_DEPENDENCY", "TREE_CONN_DEPENDENCY");
        this.connInfo = connInfo;
        _name = name;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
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
