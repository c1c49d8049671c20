/*
 * Shows the key columns of one index as leaf nodes in the schema tree. getQuery builds a catalog
 * query that joins index-column, index, column, table and user rows, and filters them
 * case-insensitively by table, index creator and index name. mapRow turns each returned row into a
 * column node labelled with its sort direction. createTableModel takes a separate path: it loads
 * the indexes of the stored schema through IndexLoader and picks the one with this node's name for
 * the detail table. The table, schema and index names given to the constructor must be non-null,
 * because getQuery upper-cases each of them.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.IndexColumn;
import app.ui.IndexDefinition;
import app.ui.SyAnyIndexColumnsModel;
import app.ui.IndexLoader;
import app.ui.SqlStatementUtil;
import app.ui.BaseTreeNode;

public final class SyAnyIndexColumnsNode extends SchemaFolderList {
    /**
     * Index whose columns are listed. getQuery matches it without regard to case, but
     * createTableModel compares it exactly.
     */
    private String indexName;

    private String _tableName;

    /**
     * Owner of the index, which getQuery compares with the sysusers name of the index creator
     * rather than with the table owner.
     */
    private String _schema;

    private String _database;

    public SyAnyIndexColumnsNode(final ConnectionProfile connProps, final Connection conn, final String database, final String schema,
            final String tableName, final String indexName) {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);
        this.indexName = indexName;
        _tableName = tableName;
        _schema = schema;
        _database = database;
    }

    @Override
    public String toString() {
        return SchemaStrings.columns;
    }

    @Override
    public String getQuery() {
        String sql = "";

        sql += "select us.name, index_name, table_name, column_name, ixcol.sequence, [order], [unique] ";

        sql += "from sysixcol ixcol, sysindex ind, syscolumn col, systable tab, sysusers us ";

        sql += "where (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ";

        sql += "and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ";
        sql += "and col.table_id = tab.table_id ";
        sql += "and ind.creator = us.uid ";

        sql += "and tab.table_type = 'BASE' ";

        // quotes inside names are doubled so they stay inside the SQL literal
        sql += "and UPPER(table_name) = '" + _tableName.toUpperCase().replace("'", "''") + "' ";

        // Doubling quotes works the same for every name; for example, a schema a'b becomes the
        // literal 'A''B'.
        sql += "and UPPER(us.name) = '" + _schema.toUpperCase().replace("'", "''") + "' ";

        sql += "and UPPER(index_name) = '" + indexName.toUpperCase().replace("'", "''") + "' ";

        // Rows come back grouped by index and table, then in key sequence order.
        sql += "order by index_name, table_name, ixcol.sequence ";

        return sql;
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String schemaName = "";
        String displayName = "";
        String colName = "";
        String indexName = "";
        int sequence = 0;
        String sequenceOrUnique = "";
        String order = "";
        int ordInt = IndexColumn.ASC;
        int unique = 0;

        try {
            schemaName = SqlStatementUtil.trimNullBytes(rs.getString(1));
            indexName = SqlStatementUtil.trimNullBytes(rs.getString(2));
            colName = SqlStatementUtil.trimNullBytes(rs.getString(4));

            sequence = rs.getInt(5);
            order = SqlStatementUtil.trimNullBytes(rs.getString(6));
            String tmpOrder = SqlStatementUtil.trimNullBytes(rs.getString(7));

            // Only an order value of exactly "A" counts as ascending; any other value, including
            // lower case, gives DESC.
            if (order.equals("A")) {
                ordInt = IndexColumn.ASC;
            }
            else {
                ordInt = IndexColumn.DESC;
            }

            if (tmpOrder.equals("U")) {
                unique = 0;
            }
            else {
                unique = 1;
            }
        }
        catch (Exception ex) {
            colName = null;
        }

        if (colName == null) { return null; }

        // The direction is appended to the label; for example, column ID with order "A" shows as
        // "ID (ASC)".
        if (ordInt == IndexColumn.ASC) {
            return new SyAnyColumnNode(connProps, _conn, _database, _schema, _tableName, colName, colName + " (ASC)", false);
        }
        return new SyAnyColumnNode(connProps, _conn, _database, _schema, _tableName, colName, colName + " (DESC)", false);
    }

    @Override
    public TableModel createTableModel() {
        Object m = null;

        // Loads indexes for the whole database and schema; the table name is not used to narrow
        // this list.
        ArrayList indexes = IndexLoader.listIndexes(connProps, _conn, _database, _schema);

        IndexDefinition find = null;
        // The loop does not stop at the first hit, so if several definitions share the name the
        // last one wins, and the name comparison is case-sensitive.
        for (int i = 0; i < indexes.size(); i++) {
            IndexDefinition one = (IndexDefinition) indexes.get(i);
            if (one.name.equals(indexName)) {
                find = one;
            }
        }

        // With no match a model is still built, just with null columns, so callers get an object
        // rather than null.
        if (find == null) { return new SyAnyIndexColumnsModel(null); }
        return new SyAnyIndexColumnsModel(find.columns);
    }

}
