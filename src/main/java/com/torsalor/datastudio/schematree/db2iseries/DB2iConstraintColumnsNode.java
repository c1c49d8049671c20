/*
 * Lists the columns of one named index or constraint on a table as child nodes. getQuery joins
 * syscat.indexcoluse to syscat.indexes and filters by table schema, table name and index name.
 * mapRow turns each row into a DB2iColumnNode labelled with its sort direction. Unlike the table
 * column folder, it extends ResultsetTreeList and keeps the database name in its own field, which
 * it passes to each child node.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DB2iConstraintColumnsModel;
import app.ui.IndexColumn;
import app.ui.ResultsetTreeList;

/**
 * Constraint table list node.
 */
public final class DB2iConstraintColumnsNode extends ResultsetTreeList {
    // <editor-fold desc="Fields">

    public final ConnectionProfile context;

    /**
     * These fields are set once in the constructor and are copied into every child column node or
     * used in the query.
     */
    private Connection _conn = null;
    private String indexName;
    private String _tableName;
    private String _schema;
    private String _database;

    // </editor-fold>


    // <editor-fold desc="Constructors">


    public DB2iConstraintColumnsNode(ConnectionProfile ctxt, Connection conn,
            String database, String schema, String tableName,
            String constraintName) {

        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
                ctxt, conn);
        context = ctxt;
        _conn = conn;
        indexName = constraintName;
        _tableName = tableName;
        _schema = schema;
        _database = database;

        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    // </editor-fold>


    // <editor-fold desc="Overrides of ResultsetTreeList">

    /**
     * Get the display name.
     *
     * @return the display name
     */
    @Override
    public String toString() {
        return (SchemaStrings.columns);
    }

    /**
     * Get the query.
     *
     * @return the query
     */
    @Override
    public String getQuery() {
        String sql = "";

        // The join matches both INDSCHEMA and INDNAME, because an index name alone does not
        // identify an index across schemas. Ordering by colseq lists columns in key order, so for
        // a two-column key (B, A) the tree shows B first.
        sql = sql + "select coluse.INDSCHEMA, coluse.INDNAME, ";
        sql = sql + "coluse.COLNAME, coluse.COLSEQ, coluse.COLORDER, ";
        sql = sql + "indexes.TABNAME, indexes.TABSCHEMA, indexes.USER_DEFINED ";

        sql = sql + "from syscat.indexcoluse coluse, syscat.indexes indexes ";
        sql = sql + "where coluse.INDSCHEMA = indexes.INDSCHEMA and coluse.INDNAME = indexes.INDNAME ";

        // single quotes are doubled for the SQL literals
        sql = sql + "and indexes.tabschema = '" + String.valueOf(_schema).replace("'", "''") + "' ";
        sql = sql + "and indexes.tabName = '" + String.valueOf(_tableName).replace("'", "''") + "' ";
        sql = sql + "and coluse.INDNAME = '" + String.valueOf(indexName).replace("'", "''") + "' ";

        sql = sql + "order by indname, colseq ";

        return (sql);
    }

    /**
     * Map a row to a tree.
     *
     * @param rawRS
     *          the tree's source
     *
     * @return the node
     */
    @Override
    public BaseTreeNode mapRow(ResultSet rawRS) {
        String columnName = "";
        String colOrder = "";
        String owner = "";
        int colSequence = 0;
        String colName2 = "";
        int indexUnique = 0;
        int userDefined = 0;
        int sortOrder = IndexColumn.ASC;

        try {
            owner = rawRS.getString(1);
            // INDNAME is read and its value discarded. The query already restricts rows to a
            // single index name.
            rawRS.getString(2);
            columnName = rawRS.getString(3);
            colSequence = rawRS.getInt(4);
            colOrder = rawRS.getString(5);
            // USER_DEFINED is reduced to 0 or 1; any non-zero value, such as 2, becomes 1.
            userDefined = rawRS.getInt(8);

            if (userDefined != 0) {
                userDefined = 1;
            }

            // Only "A" counts as ascending; every other COLORDER value is shown as descending. A
            // null COLORDER makes equals throw, and the catch then skips the row.
            if (colOrder.equals("A")) {
                sortOrder = IndexColumn.ASC;
            }
            else {
                sortOrder = IndexColumn.DESC;
            }
        }
        catch (Exception ex) {
            columnName = null;
        }

        if (columnName == null) {
            return (null);
        }

        // Both branches build the same node and differ only in the label suffix, for example
        // "CUSTNO (ASC)" or "CUSTNO (DESC)".
        if (sortOrder == IndexColumn.ASC) {
            return (new DB2iColumnNode(context, _conn, _database, _schema,
                    _tableName, columnName, columnName + " (ASC)"));
        }
        else {
            return (new DB2iColumnNode(context, _conn, _database, _schema,
                    _tableName, columnName, columnName + " (DESC)"));
        }
    }

    /**
     * Create the table to show for table columns list.
     *
     * @return the table model
     */
    @Override
    public TableModel createTableModel() {
        // The table view is built with null, so it gets no column rows from this node.
        return (new DB2iConstraintColumnsModel(null));
    }

    // </editor-fold>
}
