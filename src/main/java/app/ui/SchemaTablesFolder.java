/*
 * Schema tree folder that lists the views of one schema. getQuery selects view names for the
 * schema from QSYS2.sysviews. mapRow turns each trimmed name into a DbViewTreeNode when the
 * connection's filter admits it. createTableModel builds a Db2zosViewsTableModel from
 * SchemaTableLister.listViews, and the popup menu comes from buildViewFolderMenu. The folder is
 * tagged with a database property when it is constructed.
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

public final class SchemaTablesFolder extends SchemaFolderList {

    public static final String NAME = SchemaStrings.views;

    private String _schema = "";

    public SchemaTablesFolder(ConnectionProfile profile, Connection connection, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER",
                "TREE_CONN_OPENFOLDER",
                profile, connection, profile.getDatabase());
        this._schema = schema;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // quotes are doubled so the schema name stays inside the SQL literal
        String schema = _schema == null ? null : _schema.replace("'", "''");
        // Example: schema O'BRIEN becomes 'O''BRIEN' inside the literal, so its quote does not end
        // the string early.
        return "select TABLE_NAME, TABLE_SCHEMA from QSYS2.sysviews " +
                "where TABLE_SCHEMA = '" + schema + "' ORDER BY TABLE_NAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String schemaName = "";
        String owner = "";
        String tableName;
        try {
            // A null column value makes trim throw, so it is caught here like a read error;
            // tableName becomes null and the row yields no node.
            tableName = rs.getString(1).trim();
        } catch (Exception ig) {
            tableName = null;
        }

        if (tableName == null)
            return null;

        // Names the filter rejects also return null, the same as unreadable ones.
        if (connProps.isFilteredIn(NAME, _schema, tableName))
            return new DbViewTreeNode(connProps, sqlConnection,
                    connProps.getDatabase(), _schema, tableName);
        else
            return null;
    }

    @Override
    public TableModel createTableModel() {

        Object control = null;

        SchemaGroup schemaInfo = SchemaTableLister.listViews(connProps, sqlConnection, _database, _schema,
                true, false);

        // The tables from listViews are copied into a new list before being handed to the model.
        ArrayList list = new ArrayList<>(schemaInfo.getTables());

        TableModel model = new Db2zosViewsTableModel(list);

        return model;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener frameController) {
        return initPopupSchemaFolderMenus.buildViewFolderMenu(frameController, DbaToolsDatabase.DB2i);
    }
}
