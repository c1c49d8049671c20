package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.SynonymInfo;

/**
 * Synonym item node.
 */
public class DB2iAliasNode extends BaseTreeNode {

    // <editor-fold desc="Fields">

    public ConnectionProfile context;

    private Connection _conn = null;
    private String _database = "";
    private String _schema = "";
    private String _name = "";

    /**
     * databaseName holds the same value as _database. It is passed as the base object's database,
     * so the alias and its base table share one database.
     */
    private String databaseName = "";
    private String baseTableName = "";
    private String baseSchema = "";

    // </editor-fold>


    // <editor-fold desc="Constructors">

    /**
     *
     * @param ctxt
     *          the connection
     *
     * @param conn
     *          the connection object
     *
     * @param database
     *          the database
     *
     * @param schema
     *          the schema
     *
     * @param name
     *          the object name
     */
    public DB2iAliasNode(ConnectionProfile ctxt, Connection conn, String database,
            String schema, String name, String baseTableName, String baseSchema) {

        super(name, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");

        context = ctxt;
        _database = database;
        _schema = schema;
        _name = name;
        _conn = conn;
        databaseName = database;
        this.baseTableName = baseTableName;
        this.baseSchema = baseSchema;
        
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    // </editor-fold>


    // <editor-fold desc="Public Methods">

    public ConnectionProfile getContext() {
        return context;
    }


    public Connection getConnection() {
        return (_conn);
    }


    public String getDatabase() {
        // Returns the profile's database, not the database passed to the constructor.
        return(context.getDatabase());
    }


    public String getSchema() {
        return (_schema);
    }


    public String getObjectName() {
        return (_name);
    }


    /**
     * Get the node's display name.
     *
     * @return the node's name
     */
    @Override
    public String toString() {
        String name = "";
        // Example: alias A in schema S over base table T in schema B shows the display form of S
        // and A followed by " [B.T]". A null base part prints as "null".
        name = context.getSchemaDisplayName(_schema, _name) + " " + "["
        + baseSchema + "." + baseTableName
        + "]";
        return (name);
    }

    /**
     * Get the object this node represents.
     */
    @Override
    public Object getObject() {
        // The arguments are the alias database, schema and name, then the base database, base
        // schema and base table, then 0.
        SynonymInfo info = new SynonymInfo(_database, _schema, _name,
                databaseName, baseSchema,  baseTableName,
                0);
        return (DbObjectInfo2.create(true, "SYNONYM", info, context, _conn));
    }

    /**
     * Create the table for table columns list if available.
     *
     * @return the table (null if not applicable)
     */
    @Override
    public TableModel createTableModel() {
        return (null);
    }

    /**
     * Create the popup menu.
     *
     * @param lstnr
     *          the listener to use
     *
     * @return the popup menu
     */
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener lstnr) {
        // Builds the alias variant of the synonym menu for the DB2i dialect.
        return (initPopupSchemaMenus.buildSynonymMenu(lstnr, Menus.ALIAS, false, DbaToolsDatabase.DB2i));
    }

    // </editor-fold>
}
