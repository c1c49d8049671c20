/*
 * Lists the server's backup devices as a tree folder. getQuery reads master.dbo.sysdevices, keeps
 * rows with a given status bit set and orders them by name. mapRow turns each named row into an
 * MSBackupNode that shares the folder's profile and connection, so each device can run its own
 * header query. createTableModel gets the device list separately through BackupReader for the
 * table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BackupReader;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.MsBackupsTableModel;

/**
 * Folder node for list of SQL Server backup devices.
 */
public class MSBackupsNode extends SchemaFolderList {

    public MSBackupsNode(ConnectionProfile ctx, Connection conn) {
        super(
                SchemaStrings.backup,
                "TREE_CONN_BACKUPS", "TREE_CONN_BACKUPS", ctx, conn, "");
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    public String toString()
    {
        return SchemaStrings.backup;
    }

    public String getQuery() {
        // mapRow reads only the first column, the device name; the other selected columns are not
        // used by the tree.
        return
                "select " +
                "name, phyname, cntrltype, " +
                "status, convert(int, substring(convert(binary(4), 0), 1, 1)), floor(8192.0 / 1048576) " +
                "from master.dbo.sysdevices o where 1 = 1 and (status & 0x10) <> 0 order by o.name";
    }

    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        try {
            // A failed read leaves name null, and that row is skipped instead of stopping the
            // listing.
            name = rs.getString(1);
        } catch (Exception ignore) { }
        if (name == null)
        {
            return null;
        }
        return new MSBackupNode(connProps, sqlConnection, name);
    }

    @Override
    public TableModel createTableModel() {
        // The table view is built from BackupReader's own listing, not from the rows this folder's
        // query returned.
        ArrayList list = BackupReader.listDevices( connProps, sqlConnection, null, false );
        return new MsBackupsTableModel(list);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
        // The folder takes the folder-level backup menu, while each device node uses the
        // single-object backup menu.
        return initPopupManageFolderMenus.buildBackupMenu(actionListener, DbaToolsDatabase.SQLSERVER);
    }
}
