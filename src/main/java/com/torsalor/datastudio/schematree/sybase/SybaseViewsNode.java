/*
 * Lists the views of one Sybase database as SybaseViewNode children. getQueries builds a batch
 * that switches into the database, selects every sysobjects row of type V with its owner and name,
 * and returns to master. mapRow turns each row into a view node, or returns null when the row is
 * skipped. The table view is filled from SchemaTableLister rather than from this query.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.SybaseViewsModel;

public final class SybaseViewsNode extends SchemaFolderList {
    public static final String NAME;
    private String _database;
    private String statements[];

    public SybaseViewsNode(ConnectionProfile p, Connection conn, String db) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", p, conn, db);
        statements = new String[3];
        _database = db;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String[] getQueries() {
        statements[0] = "USE " + connProps.quoteIdentifier(_database) + "";
        // The column order is id, owner, name, which mapRow reads by position; the N prefix makes
        // V a Unicode literal.
        statements[1] = "SELECT id, OWNER = USER_NAME(uid), name FROM dbo.sysobjects WHERE type = N'V' ORDER BY name";
        statements[2] = "USE master";
        return statements;
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        int id = 0;
        String sql = null;
        String sd = null;
        try {
            int ip = 1;
            id = rs.getInt(ip++);
            // sql receives the owner from column 2 and sd receives the view name from column 3.
            sql = (String) rs.getObject(ip++);
            sd = (String) rs.getObject(ip++);
        } catch (Exception e) {
            sql = null;
            sd = null;
        }
        if (sd == null) {
            return null;
        }
        if (connProps.isFilteredIn(NAME, sql, sd)) {
            // The owner becomes the view's schema, and the object id becomes its dependency mode.
            return new SybaseViewNode(connProps, sqlConnection, _database, sql, sd, id);
        } else {
            return null;
        }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList views = null;
        SchemaGroup sg = SchemaTableLister.listViews(connProps, sqlConnection, _database, null, true, true);
        // The tables of the returned group are copied into a new list before the model is built.
        views = new ArrayList(sg.getTables());
        return new SybaseViewsModel(views);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener cmdProc) {
        return initPopupSchemaFolderMenus.buildViewFolderMenu(cmdProc, DbaToolsDatabase.SYBASE);
    }

    static {
        NAME = SchemaStrings.views;
    }
}
