/*
 * A schema tree folder for one DB2 table's columns. getQuery builds the catalog query for the
 * table and schema given at construction, and mapRow turns each result row into a ColumnTreeNode
 * labelled with the column name and its type. createTableModel fills the table view separately.
 * Rows with no column name, or whose read fails, are dropped by returning null.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Schema tree folder listing the columns of a table, read from QSYS2.SYSCOLUMNS.
 */
public final class Db2ColumnFolderList extends SchemaFolderList
{

    /**
     * Set once in the constructor and embedded both in the query and in each node.
     */
    private String _tableName;
    private String _schema;

    public Db2ColumnFolderList(ConnectionProfile profile, Connection theConnection, String schemaName, String tableName)
    {
        // The folder's database comes from the profile, not from an argument.
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, theConnection, profile.getDatabase());

        this._tableName = tableName;
        this._schema = schemaName;

        // Marks this folder as DB2 for the DBA tools menus.
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString()
    {
        // Returns the shared columns label rather than the table name, so every such folder reads
        // the same in the tree.
        return SchemaStrings.columns;
    }

    @Override
    public String getQuery()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("SELECT COLUMN_NAME, DATA_TYPE, LENGTH, NUMERIC_PRECISION, NUMERIC_SCALE ");
        sb.append("from QSYS2.SYSCOLUMNS ");

        String query = sb.toString();
        // Single quotes are doubled before embedding, so O'NEIL becomes O''NEIL. Columns come back
        // in ordinal order.
        query = query + "where TABLE_NAME = '" + escapeLiteral(_tableName) + "' AND TABLE_SCHEMA = '" + escapeLiteral(_schema) + "' ";


        // This only orders the rows; the table and schema filters must come before it in the
        // statement.
        query = query + "order by ORDINAL_POSITION ";

        return query;
    }

    // doubles single quotes so the name can sit inside an SQL string literal
    private static String escapeLiteral(String text)
    {
        // A null name stays null and is then appended as the text null by the string concatenation
        // in getQuery.
        return text == null ? null : text.replace("'", "''");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String colName = "";
        String typeName = "";
        String maxLengthText = "";

        String precisionStr = "";
        String scaleStr = "";

        String suffix;

        try {
            colName = rs.getString(1);
            // Trimmed so the equality checks below match padded type names.
            typeName = rs.getString(2).trim();

            maxLengthText = rs.getString(3);

            precisionStr = rs.getString(4);
            scaleStr = rs.getString(5);

            // expand abbreviated catalog type names
            if (typeName.equalsIgnoreCase("TIMESTMP")) {
                typeName = "TIMESTAMP";
            } else if (typeName.equalsIgnoreCase("VARG")) {
                typeName = "VARGRAPHIC";
            } else if (typeName.equalsIgnoreCase("CHAR")) {
                typeName = "CHARACTER";
            } else if (typeName.equalsIgnoreCase("VARBIN")) {
                typeName = "VARBINARY";
            }


        } catch (Exception e) {
            // Any read failure, including a null type name throwing on trim, returns null and
            // skips the row.
            colName = null;
        }

        if (colName == null) {
            return null;
        }

        // date/time types and types with a precision show no length
        if (typeName.equalsIgnoreCase("time") || typeName.equalsIgnoreCase("timestamp") || typeName.equalsIgnoreCase("timestmp")) {
            maxLengthText = "";
        } else if (typeName.equalsIgnoreCase("date")) {
            maxLengthText = "";
        } else {

            // A type with a precision, such as DECIMAL with precision 10, uses the precision and
            // scale suffix instead of a length.
            if (precisionStr  != null && precisionStr.length() > 0) {
                maxLengthText = "";
            }
        }

        // The suffix is built from whichever of the length or the precision and scale survived the
        // checks above.
        suffix = TableColumn2.buildTypeSuffix(connProps, typeName, maxLengthText, precisionStr, scaleStr, null, null);

        // The node label is the column name followed by the expanded type name and suffix in
        // parentheses; the schema and table come from this folder.
        return new ColumnTreeNode(connProps, _conn, connProps.getDatabase(), _schema, _tableName, colName, colName + " (" + typeName + suffix + ")");
    }

    @Override
    public TableModel createTableModel()
    {

        TableModel tableModel = null;

        // The table view reads columns through ColumnReader, not through getQuery.
        ArrayList list = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema,
                _tableName, false, true, true).getColumns();

        // The table view is filled from the column list that ColumnReader returns, not from the
        // rows mapRow produces.
        tableModel = new Db2ZosColumnsTableModel(list);

        return tableModel;
    }
}
