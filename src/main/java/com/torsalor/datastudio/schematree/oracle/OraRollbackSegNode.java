/*
 * Represents one rollback segment as a leaf in the Oracle tree, holding only its name, profile and
 * connection. getObject packages the name into an ObjectRecord for ServerObjectNode.wrapObject
 * under the ROLLBACK_SEGMENT type. The popup menu comes from the shared rollback-segment menu
 * builder.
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
import app.ui.ObjectRecord;
import app.ui.ServerObjectNode;

public class OraRollbackSegNode extends BaseTreeNode {

    private Connection _conn = null;
    public final ConnectionProfile context;
    /**
     * Name as given by the parent folder; it is also the display text and the only field set on
     * the ObjectRecord.
     */
    private String segmentName = "";

    public OraRollbackSegNode(ConnectionProfile context, Connection conn, String name) {
        super(name, "TREE_CONN_ROLLBACKSEGMENT", "TREE_CONN_ROLLBACKSEGMENT");
        this.context = context;
        segmentName = name;
        _conn = conn;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getObjectName() {
        return segmentName;
    }

    @Override
    public String toString() {
        return segmentName;
    }

    @Override
    public Object getObject() {
        ObjectRecord o = new ObjectRecord();
        o.name = segmentName;
        // A new record is built on each call, so nothing is kept between calls.
        return ServerObjectNode.wrapObject(context, _conn, true, "ROLLBACK_SEGMENT", o);
    }

    @Override
    public TableModel createTableModel() {
        // A segment leaf has no table view, so null is returned.
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupManageMenus.buildRollbackSegmentMenu(listener, DbaToolsDatabase.ORACLE);
    }
}
