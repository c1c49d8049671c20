/*
 * Folder listing the columns of one index on one table, in index order. getQuery builds a catalog
 * query that joins index columns to their index, column, table and creator, narrowed to the given
 * table, owner and index names. mapRow turns each row into a SyIQColumnNode labelled with the
 * column name and its sort direction. The table view instead loads every index of the schema
 * through IndexLoader and shows the columns of the one whose name matches.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.IndexColumn;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.IqIndexColumnsTableModel;
import app.ui.SqlStatementUtil;

public final class SyIQIndexColumnsNode extends SchemaFolderList {
    private String indexName;
    private String _tableName;
    private String _schema;
    private String _database;

    public SyIQIndexColumnsNode(final ConnectionProfile context, final Connection connection,
                                final String database, final String schema, final String tableName,
                                final String indexName) {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context,
                connection, database);
        this.indexName = indexName;
        this._tableName = tableName;
        this._schema = schema;
        this._database = database;
    }

    @Override
    public String toString() {
        return SchemaStrings.columns;
    }

    @Override
    public String getQuery() {
        String prefix = "";
        String suffix = "";
        // ORDER and UNIQUE are SQL reserved words, so the two columns with those names must be
        // quoted. Square brackets are used when the profile's isSybaseIqVersion(4, VERSION_12_6)
        // check passes, and double quotes otherwise.
        if (this.connProps.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
            prefix = "[";
            suffix = "]";
        } else {
            prefix = "\"";
            suffix = "\"";
        }
        String query = "";
        query = query + "select us.name, index_name, table_name, column_name, ixcol.sequence, " + prefix + "order" + suffix + ", " + prefix + "unique" + suffix + " ";
        query = query + "from sysixcol ixcol, sysindex ind, syscolumn col, systable tab, sysusers us ";
        query = query + "where (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ";
        query = query + "and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ";
        query = query + "and col.table_id = tab.table_id ";
        query = query + "and ind.creator = us.uid ";
        // Only base and global temporary tables qualify, so indexes on any other table type
        // produce no rows.
        query = query + "and (tab.table_type = 'BASE' or tab.table_type = 'GBL TEMP') ";
        // single quotes are doubled so names cannot break out of the SQL literals
        query = query + "and UPPER(table_name) = '" + this._tableName.toUpperCase().replace("'", "''") + "' ";
        // Both sides are upper-cased, so the table, owner and index names match regardless of
        // case. For example, owner o'neil becomes the literal 'O''NEIL'.
        query = query + "and UPPER(us.name) = '" + this._schema.toUpperCase().replace("'", "''") + "' ";
        query = query + "and UPPER(index_name) = '" + this.indexName.toUpperCase().replace("'", "''") + "' ";
        // Sorting by ixcol.sequence last returns the columns in their position within the index.
        query = query + "order by index_name, table_name, ixcol.sequence ";
        return query;
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String user = "";
        String table = "";
        String index = "";
        int sequence = 0;
        String column = "";
        String pos = "";
        int order = IndexColumn.ASC;
        boolean unique = false;
        try {
            user = SqlStatementUtil.trimNullBytes(rs.getString(1));
            index = SqlStatementUtil.trimNullBytes(rs.getString(2));
            column = SqlStatementUtil.trimNullBytes(rs.getString(4));
            sequence = rs.getInt(5);
            pos = SqlStatementUtil.trimNullBytes(rs.getString(6));
            final String strUniq = SqlStatementUtil.trimNullBytes(rs.getString(7));
            // Any order value other than "A" counts as descending. Any exception while reading the
            // row sets the column to null, so the row is dropped.
            order = (pos.equals("A") ? IndexColumn.ASC : IndexColumn.DESC);
            unique = strUniq.equals("U");
        } catch (Exception e) {
            column = null;
        }
        if (column == null) {
            return null;
        }

        // Example: column "ID" with order "D" gives a node labelled "ID (DESC)". The plain column
        // name is also passed, along with false as the last argument.
        if (order == IndexColumn.ASC) {
            return new SyIQColumnNode(this.connProps, this._conn, this._database, this._schema,
                    this._tableName, column, column + " (ASC)", false);
        }
        return new SyIQColumnNode(this.connProps, this._conn, this._database, this._schema,
                this._tableName, column, column + " (DESC)", false);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList indexes = null;
        // Every index in the schema is loaded and scanned. The name comparison is exact and
        // case-sensitive, unlike the query's upper-case match, and when several indexes share the
        // name the last one wins. With no match, the model is built from null.
        indexes = IndexLoader.listIndexes(this.connProps, this._conn, this._database, this._schema);
        IqIndexColumnsTableModel model = null;
        IndexDefinition ii = null;
        for (int jj = 0; jj < indexes.size(); ++jj) {
            IndexDefinition i = (IndexDefinition) indexes.get(jj);
            if (i.name.equals(this.indexName)) {
                ii = i;
            }
        }
        if (ii == null) {
            model = new IqIndexColumnsTableModel(null);
            return model;
        }
        model = new IqIndexColumnsTableModel(ii.columns);
        return model;
    }
}
