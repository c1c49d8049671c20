/*
 * Lists PostgreSQL indexes as a schema tree folder, either for one table or, when the table name
 * is null, every row the pg_indexes view returns. getQuery reads schema, index and table names.
 * mapRow turns each row that passes the connection's name filter into a PGIndexNode.
 * createTableModel loads full index definitions separately through IndexLoader for the grid view.
 */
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

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexLoader;
import app.ui.PGIndexesTableModel;
import app.ui.TableInfo2;

public class PGIndexesNode extends SchemaFolderList {
    /**
     * Folder title, also used as the filter category passed to isFilteredIn.
     */
    public static final String NAME = SchemaStrings.indexes;
    private String _database;
    private String _schema;
    private String _table;
    /**
     * Passed on to every PGIndexNode so that its label includes the table.
     */
    private boolean showTable;

    public PGIndexesNode(boolean showTable, ConnectionProfile session, Connection conn, String database,
                String schema, String tableName) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, conn, database, schema, tableName);
        this.showTable = showTable;
        this._database = database;
        this._schema = schema;
        this._table = tableName;
    }

    @Override
    public String toString() {
        return NAME;
    }

    /** Doubles single quotes so a value can sit inside an SQL string literal. */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        // The catalog-qualified form also returns schemaname and filters by schema; the other form
        // returns an empty schemaname and filters only by table.
        if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
            // A null table name means no WHERE clause at all, so the schema is not applied either.
            if (_table == null) {
                return "select schemaname, indexname, tablename from pg_catalog.pg_indexes";
            } else {
                // Table and schema are escaped, so a name such as o'brien becomes o''brien inside
                // the literal.
                return "select schemaname, indexname, tablename from pg_catalog.pg_indexes WHERE TABLENAME = \'"
                    + escapeLiteral(_table) + "\' and schemaname = \'" + escapeLiteral(_schema) + "\'";
            }
        } else {
            if (_table == null) {
                return "select \'\' as schemaname, indexname, tablename from pg_indexes";
            } else {
                return "select \'\' as schemaname, indexname, tablename from pg_indexes WHERE TABLENAME = \'"
                    + escapeLiteral(_table) + "\'";
            }
        }
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = "";
        String schema = "";
        String table = "";
        try {
            schema = (String)rs.getObject(1);
            name = (String)rs.getObject(2);
            table = (String)rs.getObject(3);
        } catch (Exception ex) {
            // A failed read turns the row into no child.
            name = null;
        }
        if (name == null)
            return null;
        // Rows rejected by the connection's filter for the Indexes category produce no node.
        if (this.connProps.isFilteredIn(NAME, "", name)) {
            // The row's schema is passed both as the node's schema and as its displayName, which
            // the label puts before the table name.
            return new PGIndexNode(showTable, connProps, sqlConnection, _database, schema, name, schema, table);
        }
        return null;
    }

		@Override
		public TableModel createTableModel() {
        ArrayList indexes = null;
        // Without a table, indexes are listed with a null schema; with a table, its columns and
        // indexes are read first and the index list is taken from that result.
        if (_table == null) {
            indexes = IndexLoader.listIndexes(connProps, sqlConnection, _database, null);
        } else {
            TableInfo2 ti = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _table, false, true, true);
            indexes = IndexLoader.loadTableIndexes(connProps, sqlConnection, ti).getIndexes();
        }
        return new PGIndexesTableModel(indexes);
    }

		@Override
		public JPopupMenu createPopupMenu(FrameActionListener fa) {
        return initPopupSchemaFolderMenus.buildIndexFolderMenu(fa, DbaToolsDatabase.NONE);
    }
}
