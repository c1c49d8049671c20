/*
 * Lists indexes as children of a folder node, either for one table or, when the table name is
 * null, for every table whose owner is not SYS. getQuery joins sysindex to systable and twice to
 * sysusers, once for the index creator and once for the table owner. mapRow turns each row into a
 * SyAnyIndexNode that carries both owners. createTableModel reads the same information through
 * IndexLoader for the detail table, with the same SYS exclusion in the all-tables case. The
 * showTableName flag is passed through so each child can label itself with its table.
 */
package com.torsalor.datastudio.schematree.sybaseany;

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
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.IndexesTableModel;
import app.ui.TableInfo2;
import app.ui.ColumnReader;
import app.ui.SqlStatementUtil;
import app.ui.BaseTreeNode;

public class SyAnyIndexesNode extends SchemaFolderList {
    public static final String NAME = SchemaStrings.indexes;

    private String _database;

    private String _schema;

    private String _tableName;

    private Integer indexId = null;

    private boolean showTableName;

    public SyAnyIndexesNode(final boolean showTableName, final ConnectionProfile connProps, final Connection conn, final String database, final String schema,
            final String tableName) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database, schema, tableName);
        this.showTableName = showTableName;
        _tableName = tableName;
        _database = database;
        _schema = schema;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        String sql = "";

        sql += "select index_name, table_name, iu.name, tu.name ";
        sql += "from sysindex i, systable t , sysusers iu, sysusers tu ";
        sql += "where i.table_id = t.table_id ";
        sql += "and i.creator = iu.uid ";
        sql += "and t.creator = tu.uid ";

        // Indexes whose [unique] column is 'U' are never listed here.
        sql += "and i.[unique] != 'U' ";

        // In table mode the owner is matched case-insensitively but the table name exactly, so
        // _schema must be non-null. For example, schema dba and table T1 give UPPER(tu.name) =
        // 'DBA' and t.table_name = 'T1'.
        if (_tableName != null) {

            // quotes inside names are doubled so they stay inside the SQL literal
            sql += "and UPPER(tu.name) = '" + _schema.toUpperCase().replace("'", "''") + "' ";

            sql += "and t.table_name = '" + _tableName.replace("'", "''") + "' ";
        }
        else {

            // Without a table, indexes on tables owned by SYS are dropped, matching the filter in
            // createTableModel.
            sql += "and UPPER(tu.name) != 'SYS' ";
        }

        sql += "order by index_name ";

        return sql;
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String schemaName = "";
        String indexName = "";
        String displayName = "";
        String tableName = "";
        String tableSchema = "";

        try {
            indexName = SqlStatementUtil.trimNullBytes(rs.getString(1));
            tableName = SqlStatementUtil.trimNullBytes(rs.getString(2));

            schemaName = SqlStatementUtil.trimNullBytes(rs.getString(3));
            tableSchema = SqlStatementUtil.trimNullBytes(rs.getString(4));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            indexName = null;
        }

        if (indexName == null) { return null; }

        // The profile filter is checked against the folder's _schema, not the row's owner, and an
        // excluded index gets no node.
        if (!connProps.isFilteredIn(NAME, _schema, indexName)) {
            return null;
        }

        // schemaName becomes the index node's schema and tableSchema its table owner;
        // SyAnyIndexNode uses that split for its label and for its column child.
        return new SyAnyIndexNode(showTableName, connProps, sqlConnection, _database, schemaName, indexName, tableSchema, tableName);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList indexes = new ArrayList();
        if (_tableName == null) {
            ArrayList allIndexes = IndexLoader.listIndexes(connProps, sqlConnection, _database, null);
            for (int i = 0; i < allIndexes.size(); i++) {
                IndexDefinition one = (IndexDefinition) allIndexes.get(i);
                // Definitions without a schema are kept; only those whose schema is exactly "SYS"
                // are left out.
                if (one._schema == null || (one._schema != null && !one._schema.equals("SYS"))) {
                    indexes.add(one);
                }
            }
        }
        else {
            // Table mode reads the table's columns first because loadTableIndexes works from that
            // TableInfo2 rather than from names.
            TableInfo2 ti = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
            indexes = IndexLoader.loadTableIndexes(connProps, sqlConnection, ti).getIndexes();
        }

        return new IndexesTableModel(indexes);
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener fal) {
        return initPopupSchemaFolderMenus.buildIndexFolderMenu(fal, DbaToolsDatabase.NONE);
    }

}
