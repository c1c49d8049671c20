/*
 * Groups the Sybase storage folders under one cached tree node and passes its profile and
 * connection to each child it creates. populate adds database devices, dump devices and caches in
 * that order. The table view is a general model built with no data, and the label is the shared
 * storage string.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SybaseStorageNode extends CachedListNode
{
    private Connection _conn = null;
    public final ConnectionProfile context;

    public SybaseStorageNode(ConnectionProfile ctx, Connection conn)
    {
        super(SchemaStrings.storage
                , "TREE_CONN_STORAGE"
                , "TREE_CONN_STORAGE");

        this.context = ctx;
        _conn = conn;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}
	public String toString()
	{return SchemaStrings.storage ;}
	public void populate(ArrayList target)
	{
		target.add(new SybaseDatabaseDevicesNode(context, _conn)	);
		target.add(new SybaseDumpDevicesNode(context, _conn)		);
		target.add(new SybaseCachesNode(context, _conn)	);
	}
	public javax.swing.table.TableModel createTableModel()
	{return new GeneralNodeModel(null);}
}
