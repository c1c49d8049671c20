/*
 * Lists the indexes of a DB2 schema, or of one table in it, as a schema tree folder. getQuery
 * reads QSYS2.SYSINDEXES filtered by schema, or by table and schema when a table name is set.
 * mapRow turns each result row into an index node when the connection's filter admits it.
 * createTableModel loads the same indexes through IndexLoader for the table view.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class Db2IndexesFolder
extends SchemaFolderList {

    /**
     * Set in the static block before any constructor runs, so the super call, toString and the
     * filter check all see the folder label.
     */
    public static final String NAME;
    private String _schema;
    private String _tableName;

    public Db2IndexesFolder(ConnectionProfile databaseplugin, Connection connection, String schema, String tableName) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", databaseplugin, connection, databaseplugin.getDatabase());
        _schema = null;
        _tableName = null;
        _schema = schema;
        _tableName = tableName;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        String sql = "";
        sql = sql + "SELECT INDEX_SCHEMA, INDEX_NAME, TABLE_NAME, TABLE_SCHEMA ";
        sql = sql + "from QSYS2.SYSINDEXES ";
        // A null table name lists every index in the schema; otherwise only that table's. With
        // schema S and table T, the filter reads WHERE TABLE_NAME = 'T' AND TABLE_SCHEMA = 'S';
        // each piece ends in a space so the parts join.
        if (_tableName == null) {
            sql = sql + "WHERE INDEX_SCHEMA = '" + quoteLiteral(_schema) + "' ";
        } else {
            sql = sql + "WHERE TABLE_NAME = '" + quoteLiteral(_tableName) + "' ";
            sql = sql + "AND TABLE_SCHEMA = '" + quoteLiteral(_schema) + "' ";
        }
        return sql;
    }

    // Doubles single quotes so a name cannot end the SQL string literal early
    private static String quoteLiteral(String value) {
        // String.valueOf turns null into the text null before quoting; a name A'B becomes A''B.
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultset) {
        String s = "";
        String indexSchema = "";
        String tableName = "";
        String tableSchema = "";
        String indexName = null;
        // A null column makes trim throw; the catch treats a failure on any of the four columns as
        // no row.
        try {
            indexSchema = resultset.getString(1).trim();
            indexName = resultset.getString(2).trim();
            tableName = resultset.getString(3).trim();
            tableSchema = resultset.getString(4).trim();
        } catch (Exception exception) {
            indexName = null;
        }
        if (indexName == null) {
            return null;
        }
        // The filter is checked against the folder label, the index schema and the index name;
        // rows it rejects give null, like unreadable ones.
        if (connProps.isFilteredIn(NAME, indexSchema, indexName)) {
            return new DB2IndexNode2(connProps, sqlConnection, _database, indexSchema, indexName, tableSchema, tableName);
        } else {
            return null;
        }
    }

    @Override
    public TableModel createTableModel() {
        Object indexes = null;
        // For a whole schema the list comes straight from IndexLoader; for one table, its columns
        // are read first and the table's indexes are loaded onto that result.
        if (_tableName == null) {
            indexes = IndexLoader.listIndexes(connProps, sqlConnection, _database, _schema);
        } else {
            TableInfo2 table = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
            TableInfo2 table1 = IndexLoader.loadTableIndexes(connProps, sqlConnection, table);
            ArrayList arraylist = table1.getIndexes();
            indexes = arraylist;
        }
        Db2IndexesTableModel tablemodelindexes = new Db2IndexesTableModel(((ArrayList) (indexes)));
        return tablemodelindexes;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener context) {
        return initPopupSchemaFolderMenus.buildIndexFolderMenu(context, DbaToolsDatabase.DB2i);
    }

    static {
        NAME = SchemaStrings.indexes;
    }
}
