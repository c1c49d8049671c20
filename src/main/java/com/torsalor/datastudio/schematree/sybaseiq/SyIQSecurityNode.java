/*
 * Groups the security objects of one Sybase IQ database under a folder node. populate adds two
 * children in a fixed order, a SyIQUsersNode and then a SyIQGroupsNode, each built from the same
 * profile, connection and database. createTableModel returns a GeneralNodeModel with no data.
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
 * A node for the folder containing security objects.
 */
public final class SyIQSecurityNode extends CachedListNode
{
    public final ConnectionProfile treeContext;
    private Connection _conn = null;
    private String _database = null;

    public SyIQSecurityNode(ConnectionProfile treeContext, Connection conn, String database) {
        super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
        this.treeContext = treeContext;
        _database = database;
        _conn = conn;
    }//SyIQSecurityNode

    @Override
    public String toString()
    {
        return SchemaStrings.security;
    }

    //CachedListNode implementation
    @Override
    public void populate(ArrayList list) {
       // Both children share this node's connection and database; no SQL runs here.
       list.add(new SyIQUsersNode(treeContext, _conn, _database));
       list.add(new SyIQGroupsNode(treeContext, _conn, _database));
    }//populate

    @Override
    public TableModel createTableModel() {
        return new GeneralNodeModel(null);
    }

}//SyIQSecurityNode
