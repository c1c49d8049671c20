package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Tree folder listing a table's columns in catalog order, sorted by ColumnId.
 */
public class ColumnFolder extends SchemaFolderList
{

    public ColumnFolder(ConnectionProfile t, Connection sqlconnection, String s, String s1)
    {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", t, sqlconnection, t.getDatabase());
        _tableName = s1;
        _schema = s;
    }

    @Override
    public String toString()
    {
        return SchemaStrings.columns;
    }

    @Override
    public String getQuery()
    {
        String s = "";
        s = s + "SELECT ColumnName, ColumnType, ColumnLength, DecimalTotalDigits, DecimalFractionalDigits FROM DBC.Columns WHERE " + "DatabaseName = '" + _schema.replace("'", "''") + "' " + "AND TableName = '" + _tableName.replace("'", "''") + "' " + "ORDER BY ColumnId";
        return s;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultset)
    {
        String s = null;
        String s1 = null;
        String s2 = null;
        String s3 = null;
        String s6;
        try
        {
            int column = 0;
            // The name is trimmed at once, so a null name throws, is caught, and the row yields no
            // node.
            s6 = resultset.getString(++column).trim();
            s = resultset.getString(++column);
            s1 = resultset.getString(++column);
            s2 = resultset.getString(++column);
            s3 = resultset.getString(++column);
        }
        catch(Exception exception)
        {
            s6 = null;
        }
        TableColumnObject tablecolumnobject = null;
        if(s6 != null)
        {
            // Label rule: a column with a type reads "name (code suffix)", and a column without a
            // type is labelled by its bare name.
            String s5 = s == null ? null : s.trim();
            String s7 = s6;
            if(s5 != null)
            {
                // The type code is normalized before the suffix is built, so the suffix sees the
                // normalized code.
                s5 = TableColumn2.normalizeTypeCode(s5);
                String s8 = TableColumn2.buildTypeSuffix(connProps, s5, s1, s2, s3, null, null);
                s7 = s6 + " (" + s5 + s8 + ")";
            }
            tablecolumnobject = new TableColumnObject(connProps, _conn, connProps.getDatabase(), _schema, _tableName, s6, s7);
        }
        return tablecolumnobject;
    }

    @Override
    public TableModel createTableModel()
    {
        // The table view reads the columns again through ColumnReader instead of reusing the tree
        // rows.
        return buildTableModel(ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true).getColumns());
    }

    /**
     * Public and non-final, so a subclass can supply a different model for the same rows.
     */
    public TableModel buildTableModel(ArrayList arraylist)
    {
        return new ColumnInfoTableModel(arraylist);
    }

    private String _tableName;
    private String _schema;
}
