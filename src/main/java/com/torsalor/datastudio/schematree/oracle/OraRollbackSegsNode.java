/*
 * Lists rollback segments in the Oracle tree, either across the whole database or within one
 * tablespace. The tablespace given at construction decides the SQL in getQuery and is also passed
 * to RollbackSegmentQuery for the table view. mapRow turns each segment name into an
 * OraRollbackSegNode that shares this folder's profile and connection.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RollbackSegmentQuery;
import app.ui.RollbackSegmentsModel;

public class OraRollbackSegsNode extends SchemaFolderList {

    /**
     * Null means no tablespace filter; OraStorageNode creates the folder this way.
     */
    private String tablespaceName = null;

    public OraRollbackSegsNode(ConnectionProfile context, Connection conn, String tablespace) {
        super(SchemaStrings.rollbackSegments, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        tablespaceName = tablespace;
    }

    @Override
    public boolean printStackTrace() {
        return false;
    }

    @Override
    public String toString() {
        return SchemaStrings.rollbackSegments;
    }

    @Override
    public String getQuery() {
        // Null selects every segment in DBA_ROLLBACK_SEGS. Neither branch has an ORDER BY, unlike
        // the role and sequence queries.
        if (tablespaceName == null) {
            return "SELECT SEGMENT_NAME FROM DBA_ROLLBACK_SEGS";
        } else {
            // Quotes are doubled to keep the name one literal, e.g. UNDO'1 becomes 'UNDO''1'.
            return "SELECT SEGMENT_NAME FROM DBA_ROLLBACK_SEGS WHERE TABLESPACE_NAME = '" + tablespaceName.replace("'", "''") + "'";
        }
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        try {
            name = (String)rs.getObject(1);
        }
        catch(Exception e) {
            // A failed read or cast counts as a null name, and the row is skipped.
            name = null;
        }
        if (name == null)
            return null;
        else
            return new OraRollbackSegNode(connProps, sqlConnection, name);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList rows = null;
        // The same tablespaceName, null included, is handed to the table query.
        rows = RollbackSegmentQuery.listRollbackSegmentsInTablespace(connProps, sqlConnection, tablespaceName);
        return new RollbackSegmentsModel(rows);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupManageFolderMenus.buildRollbackSegmentMenu(listener, DbaToolsDatabase.ORACLE);
    }
}
