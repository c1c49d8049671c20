/*
 * Represents one Oracle server process or session as a leaf in the tree. The node shows the
 * process id but carries the process name, and getObject packs that name into a PROCESS object for
 * the actions on its session popup menu. Its grid view is an OraProcessInfoModel built with no
 * rows.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.OraProcessInfoModel;
import app.ui.ServerObjectNode;
import app.ui.RecordData;

public class OraProcessNode extends BaseTreeNode {

    public final ConnectionProfile context;

    /**
     * Public and non-final, unlike context, so other code may replace the connection this node
     * hands out through getConnection and getObject.
     */
    public Connection _conn;

    private String objectName;
    private String displayName;

    public OraProcessNode(ConnectionProfile context, Connection conn, String process, String processId) {
        // The process id is both the base label and the displayed text; the name passed as process
        // is kept separately in objectName.
        super(processId, "TREE_CONN_SESSION", "TREE_CONN_SESSION");
        this.context = context;
        _conn = conn;
        this.objectName = process;
        this.displayName = processId;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getObjectName() {
        return objectName;
    }

    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public Object getObject() {
        // Only the name is set on the RecordData. It is wrapped under the type PROCESS, so
        // actions receive the process name rather than the displayed id.
        RecordData _nfo = new RecordData();
        _nfo._name = objectName;
        return ServerObjectNode.wrapObject(context, _conn, true, "PROCESS", _nfo);
    }

    @Override
    public TableModel createTableModel() {
        // The model is built from null rather than a list, so this node supplies no row data of
        // its own.
        return new OraProcessInfoModel(null);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initPopupManageMenus.buildSessionMenu(parent, Menus.SESSION, true, DbaToolsDatabase.ORACLE);
    }

}
