/*
 * Leaf tree node for one object privilege granted to a user, made by
 * OraObjectPrivGrantedNode.mapRow with a label such as SELECT ON HR.EMPLOYEES. It holds only the
 * profile and that label, which toString returns unchanged. It keeps no connection, offers no
 * table model, and uses the general Oracle schema menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraObjectPrivGrantNode extends BaseTreeNode
{
    private String _name = "";
    public final ConnectionProfile context;

    public OraObjectPrivGrantNode(ConnectionProfile _context, String name)
    {
        super(name, "TREE_CONN_OBJPRIVGRANTED", "TREE_CONN_OBJPRIVGRANTED");
        this.context = _context;
        this._name = name;
    }

    @Override
    public String toString()
    {
        return _name;
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        return initSchemaTreeSystem.buildSchemaTreeMenu(actionListener, DbaToolsDatabase.ORACLE);
    }
}
