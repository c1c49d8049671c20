/*
 * Tree folder that lists a DB2 schema's tables: getQuery selects names from QSYS2.systables,
 * mapRow turns each result row into a table node after the profile's filter, createTableModel
 * lists the tables for a grid view, and createPopupMenu supplies the folder menu.
 */
package app.ui;

import com.torsalor.datastudio.schematree.db2.DB2TableNode;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class Db2TablesFolder extends SchemaFolderList {
    public static final String NAME;
    private String _schema = "";

    static {
        // The shared tables label is both the display name and the category checked by the profile
        // filter in mapRow.
        NAME = SchemaStrings.tables;
    }

    public Db2TablesFolder(ConnectionProfile connProps, Connection sqlConnection, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps.getDatabase());
        this._schema = schema;
        // Tags the folder with the database kind so menus and tools can tell it is DB2.
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public String toString() {
        return NAME;
    }

    public String getQuery() {
        // Only types 'T' and 'P' are listed; quotes in the schema are doubled, so O'B becomes
        // 'O''B', and a null schema becomes the text null.
        return "select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE from QSYS2.systables where (TABLE_TYPE = 'T' OR TABLE_TYPE = 'P') and TABLE_SCHEMA = '" + String.valueOf(this._schema).replace("'", "''") + "' ORDER BY TABLE_NAME";
    }

    /**
     * Returns null for a row that cannot be read, has no name, or is filtered out by the profile.
     */
    public BaseTreeNode mapRow(ResultSet rs) {
        String sqlString;
        String sqlString1;
        try {
            // A null column makes trim() throw; the catch turns that into a null name, so the row
            // is skipped.
            sqlString = rs.getString(1).trim();
            sqlString1 = rs.getString(2).trim();
        } catch (Exception e) {
            sqlString = null;
            sqlString1 = null;
        }

        if (sqlString == null) {
            return null;
        } else if (!this.connProps.isFilteredIn(NAME, sqlString1, sqlString)) {
            return null;
        } else {
            return new DB2TableNode(this.connProps, this.sqlConnection, sqlString1, sqlString);
        }
    }

    public TableModel createTableModel() {
        ArrayList tables = null;
        // Goes through SchemaTableLister with the folder's database and schema instead of using
        // getQuery.
        SchemaGroup group = SchemaTableLister.listAllTables(this.connProps, this.sqlConnection, this._database, this._schema, true, false);
        tables = new ArrayList(group.getTables());
        return new DB2zOSTablesModel(tables);
    }

    public JPopupMenu createPopupMenu(FrameActionListener frame) {
        return initPopupSchemaFolderMenus.buildTableFolderMenu(frame, DbaToolsDatabase.DB2i);
    }
}
