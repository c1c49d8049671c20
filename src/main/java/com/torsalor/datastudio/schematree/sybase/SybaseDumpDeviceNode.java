/*
 * Represents one Sybase dump device as a leaf of the schema tree. The constructor stores the
 * connection, name and device type; toString uses the type to append a disk or tape label to the
 * name. getObject wraps a DumpDevice built from the name through ServerObjectNode.wrapObject under
 * the DUMP_DEVICE kind, and createPopupMenu supplies the device menu.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DumpDevice;
import app.ui.FrameActionListener;
import app.ui.Messages;
import app.ui.ServerObjectNode;

public class SybaseDumpDeviceNode extends BaseTreeNode
{
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = "";
    // 2 marks a disk device
    private int _type = 2;

    /**
     * Constructs a node for the named dump device of the given type.
     */
    public SybaseDumpDeviceNode(final ConnectionProfile context,
            final Connection conn, final String name, final int type)
    {
        super(name, "TREE_CONN_BACKUPDEVICE", "TREE_CONN_BACKUPDEVICE");
        this.context = context;
        _conn = conn;
        _name = name;
        _type = type;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    /**
     * @return The connection object used to invoke the database
     */
    public ConnectionProfile getContext()
    {
        return context;
    }

    /**
     * @return The <code>Connection</code> object assoicated with the node
     */
    public Connection getConnection()
    {
        return _conn;
    }

    /**
     * @return The name of the backup device
     */
    public String getObjectName()
    {
        return _name;
    }

    @Override
    public String toString()
    {
        // Only type 2 gets the disk label; every other value gets the tape label, so a device
        // named dumpA shows as dumpA plus the disk text with type 2 and dumpA plus the tape text
        // with type 3.
        if (_type == 2)
        {
            return _name
                    + Messages.get("SybaseDumpDeviceNode.stringDisk", " [Disk]");
        }
        else
        {
            return _name
                    + Messages.get("SybaseDumpDeviceNode.stringTape", " [Tape]");
        }
    }

    @Override
    public Object getObject()
    {
        // A new DumpDevice is built from the name on every call and passed with the profile,
        // connection, true flag and "DUMP_DEVICE" kind to ServerObjectNode.wrapObject.
        final DumpDevice dev = new DumpDevice(_name);
        return ServerObjectNode.wrapObject(context, _conn, true,
                "DUMP_DEVICE", dev);
    }

    @Override
    public TableModel createTableModel()
    {
        // Returns null, so a single device has no table view.
        return null;
    }

	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener listener)
	{
		return initPopupManageMenus.buildDumpDeviceMenu(listener,DbaToolsDatabase.SYBASE);
	}

}
