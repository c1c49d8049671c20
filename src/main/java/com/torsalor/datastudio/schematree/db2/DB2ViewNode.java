package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.ViewEntry;

/**
 * View node.
 */
public final class DB2ViewNode extends CachedListNode
{
    // <editor-fold desc="Fields">

    public final ConnectionProfile context;

    private Connection _conn = null;
    private String _database = "";
    private String _schema = "";
    private String _name = "";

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
    public DB2ViewNode(ConnectionProfile ctxt, Connection conn, String database,
                                                    String schema, String name)
    {
        // The same icon is used open and closed.
        super(name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");

        this.context = ctxt;
        _name = name;
        // The database comes from the caller rather than the profile. DB2ViewsNode passes
        // connProps.getDatabase().
        _database = database;
        _schema = schema;
        _conn = conn;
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
        return (_database);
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
    public String toString()
    {
        // The label is the schema-qualified name as the profile formats it, not the bare view
        // name.
        return (context.getSchemaDisplayName(_schema, _name));
    }

    /**
     * Populate the node's members.
     *
     * @param members
     *          the list to fill
     */
    @Override
    public void populate(ArrayList members)
    {
        // Children are always added in this order: the columns folder first, then the indexes
        // folder. The false flag goes to DB2ColumnsNode unchanged.
        members.add(new DB2ColumnsNode(context, _conn, _schema, _name, false));
        members.add(new DB2IndexesNode(context, _conn, _schema, _name));
    }

    /**
     * Get the object this node represents.
     */
    @Override
    public Object getObject()
    {
        // ViewEntry takes database, schema and name in that order. "VIEW" names the object kind
        // given to create.
        ViewEntry obj = new ViewEntry(_database, _schema, _name);
        return (DbObjectInfo2.create(true, "VIEW", obj, context, _conn));
    }

    /**
     * Create the table for table columns list if available.
     *
     * @return the table (null if not applicable)
     */
    @Override
    public TableModel createTableModel()
    {
        // Columns appear as child nodes, so this node has no table of its own.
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
    public JPopupMenu createPopupMenu(FrameActionListener lstnr)
    {
        return (initPopupSchemaMenus.buildViewMenu(lstnr, true, false, false, DbaToolsDatabase.DB2, true));
    }

    // </editor-fold>
}
