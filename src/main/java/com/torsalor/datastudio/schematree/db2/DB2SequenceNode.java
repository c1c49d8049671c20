package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.SequenceObject;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

/**
 * A DB2 sequence node.
 */
public class DB2SequenceNode extends BaseTreeNode {
    /**
     * the connection profile
     */
    public ConnectionProfile context;

    /**
     * the database connection to use
     */
    private Connection _conn = null;

    /**
     * the database containing the sequence
     */
    private String _database = "";

    /**
     * the schema containing the sequence
     */
    private String _schema = "";

    /**
     * the sequence name
     */
    private String _name = "";

    /**
     * Create a DB2 sequence node
     *
     * @param props    connection properties
     * @param conn     SQL connection
     * @param database database
     * @param schema   schema name
     * @param name     sequence name
     */
    public DB2SequenceNode(ConnectionProfile props, Connection conn, String database, String schema, String name) {
        // The node name is the bare sequence name. toString shows the profile's schema-qualified
        // display form instead.
        super(name, "TREE_CONN_SEQUENCES", "TREE_CONN_SEQUENCES");
        context = props;
        _database = database;
        _schema = schema;
        _name = name;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getContext() {
        return (context);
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

    @Override
    public String toString() {
        // The display text comes from the profile, so it follows that profile's way of showing
        // schema and name.
        return (context.getSchemaDisplayName(_schema, _name));
    }

    @Override
    public Object getObject() {
        // Only the database, schema and name identify the sequence. Every other field is passed as
        // blank or false.
        return (DbObjectInfo2.create(true, "SEQUENCE", new SequenceObject(_database, _schema, _name, "", "", "", "", false, "", false), context, _conn));
    }

    @Override
    public TableModel createTableModel() {
        // A sequence node has no table view.
        return (null);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener pal) {
        return (initPopupSchemaMenus.buildSequenceMenu(pal, false, true, DbaToolsDatabase.DB2, false));
    }
}
