/*
 * Folder node that lists the Derby indexes of a schema, or of one table when a table name is
 * given. getQuery joins SYS.SYSCONGLOMERATES, SYSTABLES and SYSSCHEMAS, restricted to index
 * conglomerates, and mapRow turns each row into a DerbyIndexNode or drops it. createTableModel
 * loads index details separately through IndexLoader for the grid view. The objectType set by the
 * second constructor narrows the query and picks the table-model path.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.Db2IndexesTableModel;
import app.ui.FrameActionListener;
import app.ui.IndexLoader;
import app.ui.TableInfo2;

public class DerbyIndexesNode extends SchemaFolderList {
    public static final String NAME = SchemaStrings.indexes;
    private String _schema = null;
    private String _tableName = null;
    private boolean showTableName = false;
    /**
     * Set only by the second constructor; "TABLE" or "VIEW" adds a TABLETYPE filter to the query
     * and decides whether createTableModel loads indexes, while null adds no type filter.
     */
    private String objectType = null;

    public DerbyIndexesNode(boolean showTableName, final ConnectionProfile profile, final Connection conn, final String schem, final String table) {
        super(NAME,
                "TREE_CONN_CLOSEDFOLDER",
                "TREE_CONN_OPENFOLDER",
                profile,
                conn,
                profile.getDatabase(),
                schem, table);
        this.showTableName = showTableName;
        this._schema = schem;
        this._tableName = table;
    }

    public DerbyIndexesNode(boolean showTableName, final ConnectionProfile profile, final Connection conn, final String schem, final String table, final String type) {
        super(NAME,
                "TREE_CONN_CLOSEDFOLDER",
                "TREE_CONN_OPENFOLDER",
                profile,
                conn,
                profile.getDatabase(),
                schem, table);
        this.showTableName = showTableName;
        this._schema = schem;
        this._tableName = table;
        this.objectType = type;
    }

    @Override
    public String toString() {
        return NAME;
    }

    // Doubles single quotes so the value can sit inside an SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        String query = "SELECT S.SCHEMANAME, C.CONGLOMERATENAME, TS.SCHEMANAME, T.TABLENAME, C.ISCONSTRAINT, C.DESCRIPTOR "
                + "from SYS.SYSCONGLOMERATES C, SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ";
        query += "where C.ISINDEX = TRUE AND C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ";
        // Values are embedded as quoted literals, so a schema named O'X is written as 'O''X'.
        query += "AND S.SCHEMANAME = '" + escapeLiteral(_schema) + "' ";
        // The table and table-type filters apply only to a table-scoped folder; a null table name
        // lists every index in the schema.
        if (_tableName != null) {
            query += "and T.TABLENAME = '" + escapeLiteral(_tableName) + "' ";
            if ("TABLE".equals(objectType))
                query += "and TABLETYPE = 'T' ";
            else if ("VIEW".equals(objectType))
                query += "and TABLETYPE = 'V' ";
        }
        query += "order by C.CONGLOMERATENAME";
        return query;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        String schem = "";
        String table = "";
        String tableSchema = "";
        int isConstraint = 0;
        String descriptor = "";
        try {
            schem = (String) rs.getObject(1);
            name = (String) rs.getObject(2);
            tableSchema = (String) rs.getObject(3);
            table = (String) rs.getObject(4);
            // ISCONSTRAINT is read as an int, so a true value comes back as 1.
            isConstraint = rs.getInt(5);
            descriptor = rs.getString(6);
        } catch (Exception e) {
            name = null;
        }
        if (name == null) {
            return null;
        }

        // Rows the profile filters out by folder, schema and index name also map to null; a
        // constraint-backed index (1) is passed as non-regular so it keeps the system-defined
        // icon.
        if (this.connProps.isFilteredIn(NAME, this._schema, name)) {
            if (isConstraint == 1)
                return new DerbyIndexNode(showTableName, false, this.connProps, this.sqlConnection, this._database, this._schema, name, tableSchema, table, descriptor);
            else
                return new DerbyIndexNode(showTableName, true, this.connProps, this.sqlConnection, this._database, this._schema, name, tableSchema, table, descriptor);
        } else {
            return null;
        }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList indexes = null;
        if (_tableName == null) {
            indexes = IndexLoader.listIndexes(connProps, sqlConnection, _database, _schema);
        } else {
            // A table-scoped folder with a null or VIEW type leaves indexes null, and that null is
            // what reaches the table model.
            if (objectType != null) {
                if (objectType.equals("TABLE")) {
                    // For a table, the columns are read first and the index list is taken from the
                    // resulting TableInfo2.
                    TableInfo2 tiTable = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);

                    indexes = IndexLoader.loadTableIndexes(connProps, sqlConnection, tiTable).getIndexes();
                } else if (objectType.equals("VIEW"))
                    ;
            }
        }
        return new Db2IndexesTableModel(indexes);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initPopupSchemaFolderMenus.buildIndexFolderMenu(parent, DbaToolsDatabase.DERBY);
    }
}
