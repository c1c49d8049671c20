/*
 * Represents one member file of an Oracle redo log group as a leaf node. It keeps the group number
 * and file name together with the profile and connection and exposes them through getters; its
 * grid is a RedoLogsTableModel built from null, and its popup is the Oracle redo log file menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RedoLogsTableModel;

public class OraRedoLogFileNode extends BaseTreeNode {

    public final ConnectionProfile context;
    private Connection _conn = null;

    private String groupName = "";
    private String objectName = "";

    public OraRedoLogFileNode(ConnectionProfile context, Connection conn, String group, String file) {
        // The file name is the base label and the displayed text; the group is kept only for
        // getGroupName.
        super(file, "TREE_CONN_FILE", "TREE_CONN_FILE");
        this.context = context;
        _conn = conn;
        this.groupName = group;
        this.objectName = file;
    }

    @Override
    public String toString() {
        return objectName;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getObjectName() {
        return objectName;
    }

    @Override
    public TableModel createTableModel() {
        TableModel model = new RedoLogsTableModel(null);
        return model;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initPopupManageMenus.buildRedoLogFileMenu(parent, DbaToolsDatabase.ORACLE);
    }

}
