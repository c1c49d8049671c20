/*
 * Schema-tree folder that lists a table's columns. getQuery builds a DBC.Columns lookup for the
 * stored schema and table, ordered by ColumnId. mapRow turns each result row into a
 * TableColumnObject whose display name carries the column type. createTableModel reads column
 * details through ColumnReader for a tabular view.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public class ColumnFolder extends SchemaFolderList
{

    public ColumnFolder(ConnectionProfile t, Connection sqlconnection, String schema, String tableName)
    {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", t, sqlconnection, t.getDatabase());
        _tableName = tableName;
        _schema = schema;
    }

    @Override
    public String toString()
    {
        return SchemaStrings.columns;
    }

    @Override
    public String getQuery()
    {
        // Single quotes in the schema and table names are doubled, so a name such as O'Brien
        // becomes 'O''Brien' and stays one SQL string literal.
        String sql = "SELECT ColumnName, ColumnType, ColumnLength, DecimalTotalDigits, DecimalFractionalDigits FROM DBC.Columns WHERE " + "DatabaseName = '" + _schema.replace("'", "''") + "' " + "AND TableName = '" + _tableName.replace("'", "''") + "' " + "ORDER BY ColumnId";
        return sql;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultset)
    {
        String columnType = null;
        String columnLength = null;
        String totalDigits = null;
        String fractionalDigits = null;
        String columnName;
        try
        {
            // Columns are read by position in the order the SELECT lists them, so the query and
            // this sequence must change together.
            int column = 0;
            columnName = resultset.getString(++column).trim();
            columnType = resultset.getString(++column);
            columnLength = resultset.getString(++column);
            totalDigits = resultset.getString(++column);
            fractionalDigits = resultset.getString(++column);
        }
        catch(Exception exception)
        {
            // Any read failure leaves columnName null, so the row maps to null rather than to a
            // partly filled node.
            columnName = null;
        }
        TableColumnObject tablecolumnobject = null;
        if(columnName != null)
        {
            // Without a type the node shows the bare column name; with one, the display becomes
            // the name followed by the normalized code and the buildTypeSuffix result in
            // parentheses.
            String typeCode = columnType == null ? null : columnType.trim();
            String displayName = columnName;
            if(typeCode != null)
            {
                typeCode = TableColumn2.normalizeTypeCode(typeCode);
                String typeSuffix = TableColumn2.buildTypeSuffix(connProps, typeCode, columnLength, totalDigits, fractionalDigits, null, null);
                displayName = columnName + " (" + typeCode + typeSuffix + ")";
            }
            tablecolumnobject = new TableColumnObject(connProps, _conn, connProps.getDatabase(), _schema, _tableName, columnName, displayName);
        }
        return tablecolumnobject;
    }

    @Override
    public TableModel createTableModel()
    {
        return buildTableModel(ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true).getColumns());
    }

    public TableModel buildTableModel(ArrayList arraylist)
    {
        return new ColumnInfoTableModel(arraylist);
    }

    private String _tableName;
    private String _schema;
}
