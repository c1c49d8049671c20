package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ViewsTableModel;
import app.ui.SchemaGroup;
import app.ui.BaseTreeNode;
import app.ui.SchemaTableLister;

/**
 * Generic node that represents the Views folder.
 *
 */
public final class PGViewsNode extends SchemaFolderList {

    /** Node name constant */
    public static final String NAME = SchemaStrings.views;

    /** Database name */
    private String _database;

    /**
     * Constructs a views tree node.
     * @param context the database connection model
     * @param conn the current JDBC connection
     * @param database the name of the selected database
     */
    public PGViewsNode(final ConnectionProfile context,
                         final Connection conn,
                         final String database) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
                context, conn, database);
        _database = database;
    }

    @Override
    public String toString() {
        return NAME;
    }

    /**
     * Return view query for Postgres.
     * @return query text
     */
    @Override
    public String getQuery() {
        if (connProps.isPostgresVersion(
                4, ConnectionProfile.VERSION_7_3)) {
            // Views in the system schemas pg_catalog and information_schema are left out. Rows are
            // ordered by schema, then view name.
            return "SELECT schemaname, viewname, viewowner FROM pg_catalog.PG_VIEWS where schemaname != 'pg_catalog' and schemaname != 'information_schema' order by schemaname, viewname";
        } else {
            // This form has no schema column; column 1 is viewowner, and mapRow reads it as
            // the schema. In LIKE, _ matches any single character, so any name of three or more
            // characters starting with "pg" is excluded.
            return "SELECT viewowner, viewname, viewowner FROM PG_VIEWS where viewname NOT LIKE 'pg_%' order by viewname";
        }
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet data) {
        String name = null;
        String schema = "";
        String owner = "";
        try {
            // Reads by position, so this depends on the column order of getQuery.
            schema = (String)data.getObject(1);
            name = (String)data.getObject(2);
            owner = (String)data.getObject(3);
        } catch (Exception ex) {
            // Any read or cast failure drops the row, because a null name returns no node.
            name = null;
        }
        if (name == null) {
            return null;
        }
        // The connection profile filter decides by folder name, schema and view name.
        if (!connProps.isFilteredIn(NAME, schema, name)) {
            return null;
        }
            // Both node classes take the same arguments and differ only in a popup menu flag.
            if (connProps.isPostgresVersion(
            		5, ConnectionProfile.VERSION_7_3)) {
                return new PGView73Node(connProps, sqlConnection, _database, schema, name);
            } else {
                return new PGViewNode(connProps, sqlConnection, _database, schema, name);
            }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList<? extends Object> data;        
		// The table view is loaded by SchemaTableLister, not from getQuery, so the schema
		// exclusions and the filter above do not apply here.
		SchemaGroup group = SchemaTableLister.listViewsOfKind(
				connProps, sqlConnection, _database, null, true, true, 
				1);
		// The group's tables are copied into a new list before they reach ViewsTableModel.
		data = new ArrayList<Object>(group.getTables());
        return new ViewsTableModel(data);
    }

    /**
     * Creates a popup menu.
     * @param listener the menu action listener
     * @return the popup menu
     */
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener listener) {
        return initPopupSchemaFolderMenus.buildViewFolderMenu(listener,
                DbaToolsDatabase.NONE);
    }

}
