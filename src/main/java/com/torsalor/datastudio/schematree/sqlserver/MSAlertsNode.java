/*
 * Lists the server's SQL alerts as a tree folder. getQuery supplies the statement, and mapRow
 * turns each result row into an MSAlertNode, skipping rows without a name by returning null.
 * createTableModel loads the alerts again through AlertLoader for the folder's table view instead
 * of reusing the tree rows. The folder is server-wide, so it passes an empty database to its base
 * class.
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

import app.ui.AlertLoader;
import app.ui.AlertsTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

/**
 * Folder node for list of SQL Alerts.
 */
public class MSAlertsNode extends SchemaFolderList {

    public MSAlertsNode(ConnectionProfile ctx, Connection conn) {
        super(
                SchemaStrings.alerts,
                "TREE_CONN_ALERTSFOLDER", "TREE_CONN_ALERTSFOLDER", ctx, conn, "");
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    public String toString()
    {
        return SchemaStrings.alerts;
    }

    public String getQuery() {
        // The msdb procedure returns one row per alert, and mapRow takes the alert name from its
        // second column.
        return "exec msdb..sp_help_alert";
    }

    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        try {
            // A failed read leaves name null, so that row is dropped and the rest of the listing
            // goes on.
            name = rs.getString(2);
        } catch (Exception ignore) { }
        if (name == null)
        {
            return null;
        }
        // Each child shares this folder's connection profile and connection.
        return new MSAlertNode(connProps, _conn, name);
    }

    public TableModel createTableModel() {
		ArrayList list = AlertLoader.getAlerts(connProps, sqlConnection, true);
		return new AlertsTableModel(list);
	}

	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
        return initPopupManageFolderMenus.buildAlertMenu(actionListener, DbaToolsDatabase.SQLSERVER);
	}

}
