/*
 * Lists the redo log groups of the Oracle instance under one folder. getQuery reads every group
 * number from SYS.V_$LOG, and mapRow turns each into an OraRedoLogNode keyed by that number as
 * text, which in turn lists the group's member files. The grid is built separately from
 * RedoLogReader, and the popup is the Oracle redo log folder menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RedoLogReader;
import app.ui.RedoLogsTableModel;

public class OraRedoLogsNode extends SchemaFolderList {

    public OraRedoLogsNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.redoLogGroup, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context
                .getDatabase());
    }

    @Override
    public boolean printStackTrace() {
        return false;
    }

    @Override
    public String toString() {
        return SchemaStrings.redoLogGroup;
    }

    @Override
    public String getQuery() {
        // V$LOG has one row per group, so each group appears once; no ORDER BY is given, so order
        // follows the database.
        return "SELECT GROUP# FROM SYS.V_$LOG";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        BigDecimal group = null;
        try {
            // The number column is cast to BigDecimal; a value of any other type throws
            // ClassCastException, which is caught and treated as a missing group. A value of 3
            // becomes the node key "3".
            group = (BigDecimal) rs.getObject(1);
        } catch (Exception e) {
            group = null;
        }
        if (group == null)
            return null;
        return new OraRedoLogNode(connProps, sqlConnection, group.toString());
    }

    @Override
    public TableModel createTableModel() {
        ArrayList _lstInfo = null;

        _lstInfo = RedoLogReader.getAllRedoLogs(connProps, sqlConnection);
        TableModel model = new RedoLogsTableModel(_lstInfo);
        return model;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initPopupManageFolderMenus.buildRedoLogMenu(parent, DbaToolsDatabase.ORACLE);
    }

}
