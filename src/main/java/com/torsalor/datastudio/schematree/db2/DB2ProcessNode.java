/*
 * Leaf tree node for one connected DB2 application. The process id is stored as text, is reported
 * as the object name, and the prebuilt label is what the tree shows. Its popup menu is the shared
 * DB2 session menu.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

public class DB2ProcessNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private Connection _conn = null;
    /**
     * Agent id as text, the value session actions get from getObjectName.
     */
    private String processId;
    /**
     * Display text built by DB2ProcessInfoNode, returned by toString.
     */
    private String label;

    public DB2ProcessNode(ConnectionProfile props, Connection conn, String id, String name) {
        super(name, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");
        this.context = props;
        _conn = conn;
        this.processId = id;
        label = name;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getContext() {
        return (context);
    }

    public Connection getConnection() {
        return (_conn);
    }

    /**
     * The object name here is the process id, not a database object name.
     */
    public String getObjectName() {
        return (processId);
    }

    @Override
    public String toString() {
        return (label);
    }

    @Override
    public TableModel createTableModel() {
        return (null);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener l) {
        return (initPopupManageMenus.buildSessionMenu(l, Menus.CONNECTION, false, DbaToolsDatabase.DB2));
    }
}
