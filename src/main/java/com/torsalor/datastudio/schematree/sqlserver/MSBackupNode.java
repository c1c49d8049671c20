/*
 * Represents one backup device as a folder whose children are the backup sets recorded on it.
 * getQuery builds a RESTORE HEADERONLY statement for the device, and mapRow turns each header row
 * into an MSBackupContentNode labelled with position, name and start date. createTableModel looks
 * the device up and reads its header through BackupReader for the table view. getObject and
 * createPopupMenu expose the device to detail views and to the backup menu.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BackupDetailsModel;
import app.ui.BackupDevice;
import app.ui.BackupReader;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;

public class MSBackupNode extends SchemaFolderList {
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = "";

    public MSBackupNode(ConnectionProfile ctx, Connection conn, String name) {
        // Devices belong to the server rather than a database, so the base class gets an empty
        // database string.
        super(name, "TREE_CONN_BACKUPDEVICE", "TREE_CONN_BACKUPDEVICE", ctx, conn, "");
        context = ctx;
        _conn = conn;
        _name = name;
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getObjectName() {
        return _name;
    }

    public String toString() {
        return _name;
    }

    /**
     * For a device named a]b the statement reads RESTORE HEADERONLY FROM [a]]b] WITH NOUNLOAD; a
     * null name becomes the text null through String.valueOf.
     */
    public String getQuery() {
        // escape closing brackets so the device name stays inside the quoted identifier
        return "RESTORE HEADERONLY FROM [" + String.valueOf(_name).replace("]", "]]") + "] WITH NOUNLOAD";
    }

    public BaseTreeNode mapRow(ResultSet rs) {
        Date date = new Date();
        String name = null;
        Object dateString = null;
        int pos = 0;
        try {
            // A failure in any of these reads, even after the name was read, resets name to null,
            // so the whole row is skipped.
            name = (String)rs.getObject("BackupName");
            date = rs.getDate("BackupStartDate");
            dateString = rs.getObject("BackupStartDate");
            pos = rs.getInt("Position");
        } catch (Exception ignore) {
            name = null;
        }
        if (name == null)
        {
            return null;
        }
        SimpleDateFormat DateFor = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss a");
        String stringDate= DateFor.format(date);
        // For position 2 and backup name Full the label is "2 - Full [" followed by the driver's
        // text for BackupStartDate and "]".
        return new MSBackupContentNode(context, String.valueOf(pos) + " - " + name + " [" + dateString.toString() + "]");
    }

    @Override
    public Object getObject() {
        // Only the device name is filled in; the other constructor arguments are empty or zero
        // before the device is wrapped under the "BACKUP" type.
        BackupDevice device = new BackupDevice(_name, "", 0, 0);
        return ServerObjectNode.wrapObject(context, _conn, true, "BACKUP", device);
    }

    public TableModel createTableModel() {
        // The device is found by the node's name. If none matches, there is no table view.
        // Otherwise its header is read so that children holds the rows shown.
        BackupDevice device = BackupReader.findDevice( context, _conn, _name );
        if (device == null) return null;
        device = BackupReader.readHeaderOnly( context, _conn, device);
        return new BackupDetailsModel(device.children);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
        return initPopupManageMenus.buildBackupMenu(actionListener, DbaToolsDatabase.SQLSERVER);
    }
}
