/*
 * Represents one Oracle redo log group as a folder whose children are its member files. getQuery
 * reads this group's members from SYS.V_$LOGFILE, and mapRow makes an OraRedoLogFileNode for each
 * member, while createTableModel lists the same files through RedoLogQueries. getObject wraps the
 * group number as a REDO_LOG_GROUP object for the group menu's actions.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ObjectDefinition;
import app.ui.RedoLogQueries;
import app.ui.OraRedoLogModel;
import app.ui.ServerObjectNode;

public class OraRedoLogNode extends SchemaFolderList {

    public final ConnectionProfile context;
    private String groupNumber = "";

    public OraRedoLogNode(ConnectionProfile context, Connection conn, String groupNumber) {
        // The group number is both label and key; it arrives as text, e.g. "2" from
        // OraRedoLogsNode's group.toString().
        super(groupNumber, "TREE_CONN_REDOLOGS", "TREE_CONN_REDOLOGS", context, conn, context.getDatabase());
        this.context = context;
        this.groupNumber = groupNumber;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    @Override
    public Connection getConnection() {
        // _conn is not declared in this class; it is the connection field inherited from the
        // superclass.
        return _conn;
    }

    @Override
    public String getObjectName() {
        return groupNumber;
    }

    @Override
    public String toString() {
        return groupNumber;
    }

    @Override
    public String getQuery() {
        // The group number is appended bare, not quoted, so it must be numeric text; for group 2
        // the condition reads GROUP# = 2.
        return "SELECT GROUP#, MEMBER FROM SYS.V_$LOGFILE WHERE GROUP# = " + groupNumber;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        // grp and mem start as empty text; if reading either column fails, mem is set to null and
        // the row yields no node.
        String grp = "";
        String mem = "";
        try {
            grp = rs.getString(1);
            mem = (String) rs.getObject(2);
        } catch (Exception e) {
            mem = null;
        }
        if (mem == null) {
            return null;
        } else {
            // For a row (2, redo02.log) this gives a file node labeled redo02.log in group "2".
            return new OraRedoLogFileNode(context, _conn, grp, mem);
        }
    }

    @Override
    public Object getObject() {
        ObjectDefinition _def = new ObjectDefinition();
        _def.name = groupNumber;

        return ServerObjectNode.wrapObject(context, _conn, true, "REDO_LOG_GROUP", _def);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList list = null;
        list = RedoLogQueries.listLogFiles(context, _conn, groupNumber);
        TableModel model = new OraRedoLogModel(list);
        return model;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initPopupManageMenus.buildRedoLogGroupMenu(parent, DbaToolsDatabase.ORACLE);
    }

}
