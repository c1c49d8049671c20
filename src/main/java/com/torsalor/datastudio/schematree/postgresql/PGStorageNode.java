/*
 * A storage folder whose only child is a PGTablespacesNode built from the stored profile and
 * connection. Its own table view is a GeneralNodeModel built from null.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public class PGStorageNode extends CachedListNode
{
    public static final String NAME = SchemaStrings.storage;
    public final ConnectionProfile context;
    private Connection _conn=null;

    public PGStorageNode(ConnectionProfile props, Connection conn)
    {super(NAME, "TREE_CONN_STORAGE", "TREE_CONN_STORAGE");context=props;_conn=conn;}

    @Override
    public String toString()
    {return NAME;}

    @Override
    public void populate(ArrayList c)
    {   c.add(new PGTablespacesNode(context, _conn));
    }

    @Override
    public TableModel createTableModel()
    {return new GeneralNodeModel(null);}
}
