/*
 * Leaf node for one server connection, which SyAnyProcessInfoNode creates with the connection
 * number as processId and a ready-made label. getObject wraps the id in a RecordData named by
 * processId through ServerObjectNode.wrapObject. createPopupMenu builds the session menu for
 * PROCESS objects.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ServerObjectNode;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.SyAnyProcessInfoTableModel;
import app.ui.RecordData;

public class SyAnyProcessNode extends BaseTreeNode {
    public final ConnectionProfile explorer;

    private Connection _conn;

    /**
     * Connection number as text, for example "7". getObjectName and getObject expose it, while
     * label is only for display.
     */
    private String processId = "";

    private String label = "";

    public SyAnyProcessNode(final ConnectionProfile explorer, final Connection conn, final String processId, final String label) {
        super(label, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");

        this.explorer = explorer;

        _conn = conn;

        this.processId = processId;
        this.label = label;

    }

    public ConnectionProfile getExplorer() {
        return explorer;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getObjectName() {
        return processId;
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public Object getObject() {
        RecordData s = new RecordData();
        s._name = processId;

        return ServerObjectNode.wrapObject(explorer, _conn, true, "PROCESS", s);
    }

    @Override
    public TableModel createTableModel() {
        // The detail model is built with null rows rather than the method returning null.
        return new SyAnyProcessInfoTableModel(null);
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener fal) {
        return initPopupManageMenus.buildSessionMenu(fal, Menus.PROCESS, true, DbaToolsDatabase.NONE);
    }
}
