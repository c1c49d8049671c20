/*
 * Fallback tree leaf for a dependent object whose type has no dedicated node. DB2DependanciesNode
 * gives it the name as schema.name, which serves as both its label and its toString, and it offers
 * no table model.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

// Used if cannot handle the object specifically
// so we just list basic info
public final class DB2DependancyNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private String _name = "";

    public DB2DependancyNode(final ConnectionProfile context, final String name) {
        super(name, "TREE_CONN_DEPENDENCY", "TREE_CONN_DEPENDENCY");
        this.context = context;
        _name = name;
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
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
