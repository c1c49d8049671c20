/*
 * A leaf tree node for a locked object, tagged as Sybase; it has no table view.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class SybaseLockForObjectNode extends BaseTreeNode
{
    public final ConnectionProfile context;
    private String _name;
    
    public SybaseLockForObjectNode(final ConnectionProfile ctx, final String objectName, final String objectType) {
        super(objectName, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS");
        this._name = "";
        this.context = ctx;
        // The label shown by toString is the object type, while the object name goes only to the
        // superclass constructor.
        this._name = objectType;
        this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }
    
    @Override
    public String toString() {
        return this._name;
    }
    
    @Override
    public TableModel createTableModel() {
        TableModel tableModel = null;
        return tableModel;
    }
}
