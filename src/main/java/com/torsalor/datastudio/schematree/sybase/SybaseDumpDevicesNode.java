/*
 * Lists the dump devices of a Sybase server as a schema-tree folder. getQuery reads each device
 * name and control type from master.dbo.sysdevices, keeping only rows whose control type is above
 * zero. mapRow turns each row into a SybaseDumpDeviceNode that carries the type for its disk or
 * tape label. The folder is server-wide, so the constructor passes an empty database name and the
 * query names master directly; createTableModel loads its rows through DumpDeviceLoader instead of
 * this query.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DumpDeviceLoader;
import app.ui.DumpDeviceTableModel;
import app.ui.FrameActionListener;

public class SybaseDumpDevicesNode extends SchemaFolderList
{
    public SybaseDumpDevicesNode(final ConnectionProfile context,
            final Connection conn)
    {
        super(SchemaStrings.dumpDevices, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", 
                context, conn, "");
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
	public String toString()
    {
        return SchemaStrings.dumpDevices;
    }

    @Override
    public String getQuery()
    {
        // A row with cntrltype 0 never reaches mapRow because of the where clause.
        return "select name, cntrltype from master.dbo.sysdevices where cntrltype > 0";
    }
    
    @Override
    public BaseTreeNode mapRow(final ResultSet rs)
    {
        // select name, cntrltype
        String tableName;
        int type = 0;
        // If either column read fails, the catch nulls the name, so a row whose name reads but
        // whose type does not is still dropped rather than shown with type 0.
        try
        {
            tableName = rs.getString(1);
            type = rs.getInt(2);
        }
        catch (final Exception e)
        {
            tableName = null;
        }
        if (tableName == null)
        {
            return null;
        }
        // The device name, held in tableName, is passed to isSchemaIncluded, and only devices it
        // accepts get a node.
        if (connProps.isSchemaIncluded(tableName))
        {
            return new SybaseDumpDeviceNode(connProps, sqlConnection, tableName, type);
        }
        return null; // device is filtered out
    }
    
    @Override
    public TableModel createTableModel()
    {
        ArrayList list = null;
        list = DumpDeviceLoader.listDumpDevices(connProps,
                sqlConnection);
        return new DumpDeviceTableModel(list);
    }

    /***************************************************************************
	 * Method is responsible for creating <code>JPopupMenu</code> for the dump devices folder node
	 * @param l
	 *            Object implementing <code>FrameActionListener</code>
	 * @return Instance of generated menu
	 */

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener l)
	{
		return initPopupManageFolderMenus.buildDumpDeviceMenu(l,DbaToolsDatabase.SYBASE);
	}

}
