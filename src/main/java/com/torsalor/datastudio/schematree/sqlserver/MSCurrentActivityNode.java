/*
 * Folder node for current SQL Server activity whose children are fixed rather than queried:
 * populate appends an MSProcessInfoNode, an MSLocksProcessNode and an MSLocksObjectNode, each
 * built on this node's profile and connection. Its own table view is a GeneralNodeModel built with
 * null.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class MSCurrentActivityNode
    extends CachedListNode
{
    public final ConnectionProfile context;

    private Connection _conn = null;

    public MSCurrentActivityNode(ConnectionProfile ibwProps, Connection conn)
    {
        super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY",
            "TREE_CONN_CURRENTACTIVITY");

        this.context = ibwProps;
        this._conn = conn;

        this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    @Override
    public String toString()
    {
        return SchemaStrings.currentActivity;
    }

    @Override
    public void populate(ArrayList schemaNodeList)
    {
        // Appends without clearing, so the list gets these three nodes after anything it already
        // holds.
        schemaNodeList.add(new MSProcessInfoNode(this.context, this._conn));
        schemaNodeList.add(new MSLocksProcessNode(this.context, this._conn));
        schemaNodeList.add(new MSLocksObjectNode(this.context, this._conn));
    }

    @Override
    public TableModel createTableModel()
    {
        return new GeneralNodeModel(null);
    }
}
