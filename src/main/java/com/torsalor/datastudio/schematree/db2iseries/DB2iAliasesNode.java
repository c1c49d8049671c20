package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.AliasesTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SynonymQueries;

/**
 * Synonym folder node.
 */
public class DB2iAliasesNode extends SchemaFolderList {

    // <editor-fold desc="Constants">

    public static final String NAME = SchemaStrings.aliases;

    // </editor-fold>


    // <editor-fold desc="Fields">

    private String _schema;

    // </editor-fold>


    // <editor-fold desc="Constructors">

    /**
     *
     * @param ctxt
     *          the context
     *
     * @param conn
     *          the conn object
     */
    public DB2iAliasesNode(ConnectionProfile ctxt, Connection conn, String schema) {

        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctxt, conn,
                ctxt.getDatabase());

        // The schema is compared as a literal against TABLE_SCHEMA, so it must match the catalog
        // value exactly.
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
        return (NAME);
    }


    /**
     * Get the schema.
     *
     * @return the schema
     */
    public String getSchema() {
        return (_schema);
    }


    /**
     * Get the query.
     *
     * @return the query
     */
    @Override
    public String getQuery() {
        // single quotes are doubled for the SQL literal
        return ("select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE, " +
                "BASE_TABLE_NAME, BASE_TABLE_SCHEMA " +
                "from QSYS2.SYSTABLES " +
                "where TABLE_TYPE = 'A' and TABLE_SCHEMA = '" + String.valueOf(_schema).replace("'", "''")
                + "' ORDER BY TABLE_NAME");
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

        String table = "";
        String baseTableName = "";
        String baseSchema = "";

        try {
            // Positions follow the select list of getQuery: 1 TABLE_NAME, 4 BASE_TABLE_NAME, 5
            // BASE_TABLE_SCHEMA.
            table = rawRS.getString(1);
            baseTableName = rawRS.getString(4);
            baseSchema = rawRS.getString(5);
            
            // getString returns null for SQL NULL, so each value is trimmed only when present. A
            // null base part stays null and later shows as "null" in the label.
            if (table != null) {
                table = table.trim();
            }

            if (baseTableName != null) {
                baseTableName = baseTableName.trim();
            }

            if (baseSchema != null) {
                baseSchema = baseSchema.trim();
            }
        }
        catch (Exception ex) {
            // A read failure drops the whole row, even when some values were already read.
            table = null;
        }

        if (table == null) {
            return (null);
        }

        // The filter key is the folder NAME, this folder's schema and the trimmed alias name.
        if (connProps.isFilteredIn(NAME, _schema, table)) {
            return (new DB2iAliasNode(connProps, sqlConnection, _database, _schema, table,
                    baseTableName, baseSchema));
        }
        else {
            return (null);
        }
    }

    /**
     * Create the table to show for table list.
     *
     * @return the table model
     */
    @Override
    public TableModel createTableModel() {
        SchemaGroup group = null;
        ArrayList aliases = null;

        // The table view goes through SynonymQueries with a null first argument. getObjects() is
        // copied into a new list for the model.
        group = SynonymQueries.addSynonyms(null, connProps, sqlConnection, _database,
                _schema, true, false);

        aliases = new ArrayList<>(group.getObjects());
        return (new AliasesTableModel(aliases));
    }

    /**
     * Create the popup menu.
     *
     * @param lstnr
     *          the listener to use
     *
     * @return the popup menus
     */
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener lstnr) {
        return (initPopupSchemaFolderMenus.buildSynonymFolderMenu(lstnr, Menus.ALIAS, DbaToolsDatabase.DB2i));
    }

    // </editor-fold>
}
