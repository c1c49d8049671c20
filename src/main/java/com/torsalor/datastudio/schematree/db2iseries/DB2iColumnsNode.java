/*
 * Shows the columns of one IBM i table as child nodes in the schema tree. getQuery reads
 * QSYS2.SYSCOLUMNS for the stored schema and table name. mapRow turns each row into a
 * DB2iColumnNode whose label joins the column name with a readable type and size. createTableModel
 * fetches the column list separately through ColumnReader for the table view.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.DB2iColumnsTableModel;
import app.ui.ConnectionProfile;
import app.ui.TableColumn2;

/**
 * Column list node.
 */
public final class DB2iColumnsNode extends SchemaFolderList {
    // <editor-fold desc="Fields">

    private String _tableName;
    /**
     * The table name and schema are fixed for the node's life and go into both the query and every
     * child node.
     */
    private String _schema;

    // </editor-fold>


    // <editor-fold desc="Constructors">

    /**
     *
     * @param ctxt
     *          the connection
     *
     * @param conn
     *          the conn object
     */
    public DB2iColumnsNode(ConnectionProfile ctxt, Connection conn, String schema,
            String tableName) {

        // The superclass receives the database name from the connection profile, not from a
        // constructor argument.
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctxt, conn,
                ctxt.getDatabase());
        _tableName = tableName;
        _schema = schema;

        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    // </editor-fold>


    // <editor-fold desc="Overrides of SchemaFolderList">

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
        // String.valueOf turns a null name into the text "null" rather than throwing. Ordering by
        // ORDINAL_POSITION keeps tree order the same as the table's column order.
        String sql = "";

        // single quotes are doubled for the SQL literals
        sql = sql + "SELECT COLUMN_NAME, DATA_TYPE, LENGTH, NUMERIC_PRECISION, NUMERIC_SCALE ";
        sql = sql + "from " + "QSYS2.SYSCOLUMNS ";
        sql = sql + "where TABLE_NAME = '" + String.valueOf(_tableName).replace("'", "''")
        + "' AND TABLE_SCHEMA = '"
        + String.valueOf(_schema).replace("'", "''") + "' order by ORDINAL_POSITION ";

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
        String name = "";
        String type = "";
        String size = "";
        String digits = "";
        String scale = "";

        // Any failure here, including a null DATA_TYPE that makes trim throw, sets name to null so
        // the row yields no node.
        try {
            name = rawRS.getString(1);
            type = rawRS.getString(2).trim();
            size = rawRS.getString(3);
            digits = rawRS.getString(4);
            scale = rawRS.getString(5);

            // Short catalog type codes are widened to full names, e.g. "VARG" becomes
            // "VARGRAPHIC"; any other code passes through unchanged.
            if (type.equalsIgnoreCase("TIMESTMP")) {
                type = "TIMESTAMP";
            }
            else if (type.equalsIgnoreCase("VARG")) {
                type = "VARGRAPHIC";
            }
            else if (type.equalsIgnoreCase("CHAR")) {
                type = "CHARACTER";
            }
            else if (type.equalsIgnoreCase("VARBIN")) {
                type = "VARBINARY";
            }
        }
        catch (Exception ex) {
            name = null;
        }

        if (name == null) {
            return (null);
        }

        // Date and time types show no length. For other types a non-empty precision wins over
        // length, e.g. DECIMAL with LENGTH 7, precision 7 and scale 2 has size cleared so the
        // suffix is built from precision and scale.
        if (type.equalsIgnoreCase("time") ||
                type.equalsIgnoreCase("timestamp") ||
                type.equalsIgnoreCase("timestmp")
                ||
                type.equalsIgnoreCase("date")) {
            size = "";
        }
        else {
            if ((digits != null) && (digits.length() > 0)) {
                size = "";
            }
        }

        String typeDesc = TableColumn2.buildTypeSuffix(connProps, type, size,
                digits, scale,
                null, null);

        // The node keeps the bare column name as its object name, while the label adds the type,
        // e.g. "PRICE (DECIMAL" plus suffix plus ")".
        return (new DB2iColumnNode(connProps, _conn, connProps.getDatabase(),
                _schema, _tableName, name, name + " (" +
                type + typeDesc + ")"));
    }

    /**
     * Create the table to show for table local list.
     *
     * @return the table model
     */
    @Override
    public TableModel createTableModel() {
        ArrayList columns = null;

        columns = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema,
                _tableName, false, true, true).getColumns();

        return (new DB2iColumnsTableModel(columns));
    }

    // </editor-fold>
}
