/*
 * Lists Sybase indexes as a folder of SybaseIndexNode children, either for one table or, when the
 * table name is null, for the whole database. getQueries returns a three-step script that switches
 * to the database, selects index name, owner and table name, and switches back to master. mapRow
 * turns each row into a child if the profile's filter admits the index name. The table view loads
 * index definitions separately through IndexLoader, choosing the loader by the same null-table
 * rule.
 */
package com.torsalor.datastudio.schematree.sybase;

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
import app.ui.FrameActionListener;
import app.ui.IndexLoader;
import app.ui.SybaseIndexesTableModel;
import app.ui.TableInfo2;

public class SybaseIndexesNode extends SchemaFolderList
{
    public static final String NAME;
    private Integer sequenceNumber;
    private String _database;
    private String _schema;
    private String _tableName;
    private boolean showTable;
    private String[] scripts;
    
    static {
        NAME = SchemaStrings.indexes;
    }
    
    public SybaseIndexesNode(final boolean showTable, final ConnectionProfile ctx, final Connection conn, final String database, final String schema, final String tableName) {
        super(SybaseIndexesNode.NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, database, schema, tableName);
        this.sequenceNumber = null;
        this.showTable = false;
        // Reused by each getQueries call, which rewrites all three slots.
        this.scripts = new String[3];
        this.showTable = showTable;
        this._tableName = tableName;
        this._database = database;
        this._schema = schema;
        this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }
    
    @Override
    public String toString() {
        return SybaseIndexesNode.NAME;
    }
    
    // Doubles single quotes so a name can sit inside a SQL string literal.
    private static String escapeLiteral(final String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    @Override
    public String[] getQueries() {
        this.scripts[0] = "USE " + this.connProps.quoteIdentifier(this._database) + "";
        String s = "select i.name, USER_NAME(t.uid) schemaName, t.name ";
        s += "from dbo.sysindexes i, dbo.sysobjects t ";
        s += "where i.id = t.id ";
        s += "and i.indid > 0.0 and i.indid < 255.0 ";
        // With a table name set, only that table's indexes under the given owner are selected. A
        // null table name leaves the select covering every table in the database.
        if (this._tableName != null) {
            s = s + "and t.name = '" + escapeLiteral(this._tableName) + "' ";
            s = s + "and USER_NAME(t.uid) = '" + escapeLiteral(this._schema) + "'";
        }
        // Sorting is by index name only, so in a database-wide listing the indexes of different
        // tables interleave alphabetically.
        s += "order by i.name ";
        this.scripts[1] = s;
        this.scripts[2] = "USE master";
        return this.scripts;
    }
    
    @Override
    public String getQuery() {
        return "";
    }
    
    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String indexName = "";
        String indexSchema = "";
        String tableName = "";
        try {
            indexName = (String)rs.getObject(1);
            // Column 2 is the table's owning user, used below both as the index's schema and as
            // its table schema.
            indexSchema = (String)rs.getObject(2);
            tableName = (String)rs.getObject(3);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // On a read failure, the stack trace is printed and the null name makes the row yield
            // no child.
            indexName = null;
        }
        if (indexName == null) {
            return null;
        }
        if (this.connProps.isFilteredIn(SybaseIndexesNode.NAME, "", indexName)) {
            // showTable passes through so the child can label itself with its table.
            return new SybaseIndexNode(this.showTable, this.connProps, this.sqlConnection, this._database, indexSchema, indexName, indexSchema, tableName);
        }
        return null;
    }
    
    @Override
    public TableModel createTableModel() {
        ArrayList list = null;
        if (this._tableName == null) {
            // For the database-wide case, the schema argument is null.
            list = IndexLoader.listIndexes(this.connProps, this.sqlConnection, this._database, null);
        }
        else {
            // For one table, its columns are read first and the resulting TableInfo2 is handed to
            // loadTableIndexes, whose index list feeds the model.
            final TableInfo2 columnsChecked = ColumnReader.readColumnsChecked(this.connProps, this.sqlConnection, this._database, this._schema, this._tableName, false, true, true);
            list = IndexLoader.loadTableIndexes(this.connProps, this.sqlConnection, columnsChecked).getIndexes();
        }
        return new SybaseIndexesTableModel(list);
    }
    
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener actionListener) {
        return initPopupSchemaFolderMenus.buildIndexFolderMenu(actionListener, DbaToolsDatabase.SYBASE);
    }
}
