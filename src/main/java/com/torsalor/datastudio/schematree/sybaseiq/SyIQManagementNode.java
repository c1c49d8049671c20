/*
 * Groups the management items of a Sybase IQ connection under one folder node. populate adds a
 * single child, a SyIQCurrentActivityNode built from the same profile and connection.
 * createTableModel returns a GeneralNodeModel with no data, so the folder has no detail rows of
 * its own.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

/**
 * A node for the folder containing management info.
 */
public final class SyIQManagementNode extends CachedListNode
{
    public final ConnectionProfile treeContext;
    private Connection _conn = null;

    public SyIQManagementNode(ConnectionProfile treeContext, Connection conn) {
        super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
        this.treeContext = treeContext;
        _conn = conn;
    }

    @Override
    public String toString()
    {
        return SchemaStrings.management;
    }

    //CachedListNode implementation
    @Override
    public void populate(ArrayList childList) {
        // The profile and connection are handed on unchanged; this node runs no SQL itself.
        childList.add(new SyIQCurrentActivityNode(treeContext, _conn));
    }//populate

    @Override
    public TableModel createTableModel() {
        return new GeneralNodeModel(null);
    }

}//SyIQManagementNode
