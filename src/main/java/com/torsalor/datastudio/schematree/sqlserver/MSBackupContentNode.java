/*
 * A leaf node for one backup set on a device, created by MSBackupNode. Its label combines
 * position, backup name and start date. It keeps only the profile and that label and offers no
 * table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSBackupContentNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private String _name = "";

    public MSBackupContentNode(ConnectionProfile ctx, String name) {
        super(name, "TREE_CONN_BACKUP", "TREE_CONN_BACKUP");
        context = ctx;
        _name = name;
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    public String toString() {
        return _name;
    }

    public TableModel createTableModel() {
        return null;
    }
}
