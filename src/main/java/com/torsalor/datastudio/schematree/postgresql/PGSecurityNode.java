/*
 * Groups the server's user and group folders under one security node. populate adds a
 * version-specific pair of child folders to the list it is given. The node's own table view is a
 * GeneralNodeModel built from null.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class PGSecurityNode extends CachedListNode
{
    public final ConnectionProfile context;
    private Connection _conn=null;

    public PGSecurityNode(ConnectionProfile props, Connection conn)
    {super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");context=props;_conn=conn;}

    @Override
    public String toString()
    {return SchemaStrings.security;}

    @Override
    public void populate(ArrayList c)
    {
        // Servers matching this 7.3 check get the 73 variants of the user and group folders, and
        // others get PGUsersNode and PGGroupsNode. In both branches, users are added before
        // groups.
        if(context.isPostgresVersion(5,ConnectionProfile.VERSION_7_3))
        { c.add(new PGUsers73Node(context, _conn));
          c.add(new PGGroups73Node(context, _conn));}
        else
        {   c.add(new PGUsersNode(context, _conn));
            c.add(new PGGroupsNode(context, _conn));
        }
    }

    @Override
    public TableModel createTableModel()
    {return new GeneralNodeModel(null);}
}
