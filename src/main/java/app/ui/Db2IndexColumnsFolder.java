/*
 * Lists the columns of one DB2 index as tree nodes. getQuery builds SQL over the catalog views,
 * filtered by the schema, table and index names fixed at construction. mapRow turns one row of
 * that result into a TableColumnObject whose label carries the column's sort direction. The
 * profile, connection, database, schema and table given to the constructor are passed unchanged to
 * every node that mapRow creates.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

/**
 * Tree folder listing the columns of one index, read from syscat.indexcoluse joined to
 * syscat.indexes.
 */
public final class Db2IndexColumnsFolder
    extends ResultsetTreeList
{
    /* Instance Variables */
    public  final ConnectionProfile context;
    private Connection _conn=null;
    private String indexName;
    private String _tableName;
    private String _schema;
    private String _database;

    /**
     * The connection goes both to the base class and into _conn. The database name plays no part
     * in the query and is only passed on to the column nodes.
     */
    public Db2IndexColumnsFolder(ConnectionProfile c, Connection conn, String database, String schema, String tableName, String idxName) {
        super(SchemaStrings.columns,
              "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
              c,conn);
        this.context = c;
        this._conn = conn;
        this.indexName = idxName;
        this._tableName = tableName;
        this._schema = schema;
        this._database = database;
    }

    @Override
    public String toString() {
        return SchemaStrings.columns;
    }

    /* Doubles single quotes so a name can be placed inside an SQL string literal. */
    private static String escapeLiteral(String value) {
        // For example it's becomes it''s. A null value is returned as null.
        return (value == null) ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        String query = "";
        query = "select "+
                "coluse.INDSCHEMA, "+
                "coluse.INDNAME, "+
                "coluse.COLNAME, "+
                "coluse.COLSEQ, "+
                "coluse.COLORDER, "+
                "indexes.TABNAME, "+
                "indexes.TABSCHEMA, "+
                "indexes.USER_DEFINED ";

        // The two catalog views are joined on index schema and index name, so each index column
        // row also carries its table's name and schema.
        query += "from syscat.indexcoluse coluse, syscat.indexes indexes ";
        query += "where coluse.INDSCHEMA = indexes.INDSCHEMA and coluse.INDNAME = indexes.INDNAME ";
        // With schema O'NEIL, table T1 and index IX1, the filters become tabschema = 'O''NEIL',
        // tabName = 'T1' and INDNAME = 'IX1'.
        query += "and indexes.tabschema = '"+escapeLiteral(_schema)+"' ";
        query += "and indexes.tabName = '" + escapeLiteral(_tableName) + "' ";
        query += "and coluse.INDNAME = '" + escapeLiteral(indexName) + "' ";
        // Ordering by colseq returns the columns in their position within the index.
        query += "order by indname, colseq ";

        return query;
    }

    /** Maps one result row to a column node; returns null when the row cannot be read.
      */
    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        // On any read error, column_name becomes null and the method returns null, so these
        // defaults are never used for a node.
        String schema_name = "";
        String index_name = "";
        String table_name = "";
        int index_uniqueRule = 0;
        String column_name = "";
        int column_seq = 0;
        int column_ordinal=0;
        int column_order = IndexColumn.ASC;
        int defined_by_user = 0;
        try {
            // getString and getInt read 1-based positions in the select list of getQuery: 1 is
            // INDSCHEMA, 2 INDNAME, 3 COLNAME, 4 COLSEQ, 5 COLORDER and 8 USER_DEFINED. Reordering
            // that list changes what is read here.
            schema_name = rs.getString ( 1 );
            index_name = rs.getString ( 2 );
            column_name = rs.getString ( 3 );
            column_seq = rs.getInt (4);
            String ascdecs = rs.getString ( 5 );

	    if(rs.getInt (8)!=0)
                defined_by_user = 1;

            // Any value other than "A" counts as descending. A null value throws here, which ends
            // in the null return.
            if( ascdecs.equals("A") ) column_order = IndexColumn.ASC;
            else                      column_order = IndexColumn.DESC;
        }
        catch ( Exception e ) { column_name = null; }

        // The label appends the direction to the column name, for example "ID (DESC)".
        if( column_name != null ) {
            // Both branches build the same node and differ only in the label suffix. The column
            // name itself is passed unchanged as the node's name.
            if( column_order == IndexColumn.ASC ) {
                return new TableColumnObject(this.context,
                                             this._conn,
                                             this._database, this._schema, this._tableName,
                                             column_name,
                                             column_name + " (ASC)" );
            } else {
                return new TableColumnObject(this.context,
                                             this._conn,
                                             this._database, this._schema, this._tableName,
                                             column_name,
                                             column_name + " (DESC)" );
            }
        }
        return null;
    }
    /**
     * No table model is offered for this folder; the method always returns null.
     */
    @Override
    public TableModel createTableModel() { return null; }
}
