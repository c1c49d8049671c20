/*
 * Shows the key columns of a single index as a tree folder and as a table. TDIndexNode.populate
 * builds it and passes the owning profile, the connection, an empty database string, the table
 * schema, the table name, the index schema, the index name and the index number. getQuery and
 * mapRow turn DBC.Indices rows for that table and index number into TableColumnObject children.
 * createTableModel does not reuse that query: it loads every index of schemaName through
 * IndexLoader and gives the matching index's column list to TDIndexColumnsModel.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Tree folder listing the columns of one index, picked out by table name and index number.
 */
public final class TDIndexColumnsFolder extends SchemaFolderList
{

    /**
     * Holds the same profile that is given to the superclass, and is passed on to every
     * TableColumnObject and to IndexLoader.
     */
    public final ConnectionProfile SchemaConnection;

    public TDIndexColumnsFolder(ConnectionProfile t, Connection sqlconnection, String s, String s1, String s2, String s3, String s4, int i)
    {
        // The folder label and both icons are fixed, and the last argument is always an empty
        // string.
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_CLOSEDFOLDER", t, sqlconnection, "");
        _conn = null;
        SchemaConnection = t;
        _conn = sqlconnection;
        name = s4;
        // Every string except the name is trimmed here, so none of them may be null.
        schemaName = s3.trim();
        _tableName = s2.trim();
        databaseName = s1.trim();
        _database = s.trim();
        indexNumber = i;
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
        // Rows are ordered by ColumnPosition, so child nodes appear in the index's key order.
        s = s + "SELECT IndexType, UniqueFlag, ColumnName, ColumnPosition, IndexMode FROM DBC.Indices WHERE DatabaseName = '" + databaseName.replace("'", "''") + "' ";
        s = s + "AND TableName = '" + _tableName.replace("'", "''") + "' ";
        // indexNumber is an int, so it goes into the SQL unquoted; the two names above are quoted
        // with single quotes doubled, so a name A'B becomes 'A''B'.
        s = s + "AND IndexNumber = " + indexNumber + " ";
        s = s + "ORDER BY ColumnPosition";
        return s;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultset)
    {
        String s = null;
        String s5;
        try
        {
            // Reads all five columns; only the first and the column name are used
            int column = 0;
            s5 = resultset.getString(++column);
            resultset.getString(++column);
            s = resultset.getString(++column);
            resultset.getInt(++column);
            resultset.getString(++column);
            // A null ColumnName makes trim throw; the catch then clears s5 and the row yields no
            // node.
            s = s.trim();
        }
        catch(Exception exception)
        {
            s5 = null;
        }
        TableColumnObject columnNode = null;
        if(s5 != null)
            columnNode = new TableColumnObject(SchemaConnection, _conn, _database, databaseName, _tableName, s, s);
        return columnNode;
    }

    @Override
    public TableModel createTableModel()
    {
        // Scans every index of the schema and takes the columns of the first one whose table name
        // matches, ignoring case, and whose number matches. If none matches, the model gets a null
        // list.
        ArrayList indexes = IndexLoader.listIndexes(SchemaConnection, _conn, _database, schemaName);
        ArrayList columns = null;
        for(int i = 0; i < indexes.size(); i++)
        {
            IndexDefinition oz = (IndexDefinition)indexes.get(i);
            if(!oz._tableName.equalsIgnoreCase(_tableName) || oz.cardinality != indexNumber)
                continue;
            columns = oz.columns;
            break;
        }

        // columns is still null when no index matched, and TDIndexColumnsModel then reports zero
        // rows.
        return new TDIndexColumnsModel(columns);
    }

    private Connection _conn;
    private String name;
    private String schemaName;
    private String _tableName;
    private String databaseName;
    private String _database;
    private int indexNumber;
}
