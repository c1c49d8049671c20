/*
 * Lists the key columns of one Sybase index as a folder of column nodes, each labelled with its
 * sort direction. getQueries builds a three-statement script (use the database, query the index,
 * use master). Its single select returns the owner, index name, table name, two status values, up
 * to 31 key column names and 31 matching sort orders. mapRow walks those column pairs and adds a
 * SybaseColumnNode to rows for each name that is present. The table view does not use this query:
 * it reloads the schema's indexes through IndexLoader and shows the columns of the one matching
 * this index and table.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.IndexColumn;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.SybaseIndexColumnsTableModel;

public final class SybaseIndexColumnsNode extends SchemaFolderList
{
    private String indexName;
    private String _tableName;
    private String _schema;
    private String _database;
    private String[] scripts;
    
    public SybaseIndexColumnsNode(final ConnectionProfile ctx, final Connection conn, final String database, final String schema, final String tableName, final String indexName) {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, database);
        // Reused by every getQueries call, which overwrites all three slots.
        this.scripts = new String[3];
        this.indexName = indexName;
        this._tableName = tableName;
        this._schema = schema;
        this._database = database;
        this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }
    
    @Override
    public String toString() {
        return SchemaStrings.columns;
    }
    
    // Doubles single quotes so a name can sit inside a SQL string literal.
    private static String escapeLiteral(final String value) {
        // Example: O'Neil becomes O''Neil. A null value stays null, which the string concatenation
        // in getQueries writes as the text null.
        return value == null ? null : value.replace("'", "''");
    }
    
    @Override
    public String[] getQueries() {
        // The database name goes through the profile's identifier quoting, while the table, index
        // and owner names below are embedded as escaped string literals.
        this.scripts[0] = "USE " + this.connProps.quoteIdentifier(this._database) + "";
        // Result columns 1 to 5 are owner, index name, table name, status and status2. mapRow
        // reads the later columns by fixed position, so the select list order must not change.
        String sql = "select USER_NAME(tab.uid), ind.name, tab.name, status, status2, ";
        // index_col is called for key positions 1 to 31, filling result columns 6 to 36. Positions
        // past the index's last key column give null, which mapRow skips.
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ";
        sql = sql + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ";
        sql += "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31), ";
        // When the profile's version check passes, index_colorder supplies the direction of each
        // key position in result columns 37 to 67. Otherwise the same columns are filled with the
        // literal ASC, so every column shows as ascending.
        if (this.connProps.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ";
            sql += "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31) ";
        }
        else {
            // The literal branch keeps the result at 67 columns, so mapRow reads the same
            // positions whichever branch ran.
            sql += "'ASC' as asc1, 'ASC' as asc2, 'ASC' as asc3, ";
            sql += "'ASC' as asc4, 'ASC' as asc5, 'ASC' as asc6, ";
            sql += "'ASC' as asc7, 'ASC' as asc8, 'ASC' as asc9, ";
            sql += "'ASC' as asc10, 'ASC' as asc11, 'ASC' as asc12,  ";
            sql += "'ASC' as asc13, 'ASC' as asc14, 'ASC' as asc15, ";
            sql += "'ASC' as asc16, 'ASC' as asc17, 'ASC' as asc18, ";
            sql += "'ASC' as asc19, 'ASC' as asc20, 'ASC' as asc21, ";
            sql += "'ASC' as asc22, 'ASC' as asc23, 'ASC' as asc24, ";
            sql += "'ASC' as asc25, 'ASC' as asc26, 'ASC' as asc27, ";
            sql += "'ASC' as asc28, 'ASC' as asc29, 'ASC' as asc30, ";
            sql += "'ASC' as asc31 ";
        }
        // The join links each index to its table through the shared object id.
        sql += "from sysindexes ind, sysobjects tab ";
        sql += "where ind.id = tab.id ";
        sql += "and ind.indid > 0.0 and ind.indid < 255.0 ";
        // Table, index and owner must all match. Each row that does come back adds its own set of
        // column nodes.
        sql += "and tab.name = '" + escapeLiteral(this._tableName) + "' ";
        sql += "and ind.name = '" + escapeLiteral(this.indexName) + "' ";
        sql += "and USER_NAME(tab.uid) = '" + escapeLiteral(this._schema) + "' ";
        this.scripts[1] = sql;
        // The script ends back in master, leaving the connection there for whatever runs next.
        this.scripts[2] = "USE master";
        return this.scripts;
    }
    
    @Override
    public String getQuery() {
        return "";
    }
    
    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        try {
            rs.getString(1);
            rs.getString(2);
            // result columns 6..36 hold the index columns, the next 31 their sort order
            final int firstColumn = 6;
            final int maxColumns = 31;
            // Worked example: for i = 0 the name comes from column 6 and its order from column 37;
            // for i = 30 they come from columns 36 and 67.
            for (int i = 0; i <= maxColumns - 1; ++i) {
                final String columnName = rs.getString(firstColumn + i);
                final String columnOrder = rs.getString(firstColumn + i + maxColumns);
                // A null name means the key has fewer columns than this position, so nothing is
                // added. Later positions are still checked.
                if (columnName != null) {
                    final int sortOrder;
                    // Any order text other than ASC counts as descending.
                    if (columnOrder.equals("ASC")) {
                        sortOrder = IndexColumn.ASC;
                    }
                    else {
                        sortOrder = IndexColumn.DESC;
                    }
                    final SybaseColumnNode sybaseColumnNode;
                    if (sortOrder == IndexColumn.ASC) {
                        // The node label appends the direction, so a column id shows as id (ASC).
                        // The plain name is passed separately, and the last argument is false.
                        sybaseColumnNode = new SybaseColumnNode(this.connProps, this._conn, this._database, this._schema, this._tableName, columnName, columnName + " (ASC)", false);
                    }
                    else {
                        sybaseColumnNode = new SybaseColumnNode(this.connProps, this._conn, this._database, this._schema, this._tableName, columnName, columnName + " (DESC)", false);
                    }
                    // Nodes are added straight to the inherited rows list; the method itself
                    // always returns null.
                    this.rows.add(sybaseColumnNode);
                }
            }
        }
        catch (Exception ex) {}
        // If a read throws, the loop stops there. Nodes already added stay in rows, and null is
        // returned as on success.
        return null;
    }
    
    @Override
    public TableModel createTableModel() {
        // Looks up the index by name and table among all indexes of this schema. With no match,
        // the model gets null columns.
        IndexDefinition indexDefinition = null;
        // All indexes of the schema are loaded, not only this table's, and are then filtered in
        // the loop below.
        final ArrayList indexes = IndexLoader.listIndexes(this.connProps, this._conn, this._database, this._schema);
        for (int n = 0; n < indexes.size(); ++n) {
            final IndexDefinition candidate = (IndexDefinition)indexes.get(n);
            // The loop does not stop at a match, so if several indexes share the name and table,
            // the last one found is used.
            if (candidate.name.equals(this.indexName) && this._tableName.equals(candidate._tableName)) {
                indexDefinition = candidate;
            }
        }
        if (indexDefinition == null) {
            return new SybaseIndexColumnsTableModel(null);
        }
        return new SybaseIndexColumnsTableModel(indexDefinition.columns);
    }
}
