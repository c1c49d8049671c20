/*
 * Represents one sequence in the schema tree, keeping the profile, connection, database, schema
 * and name given at construction. The node label comes from the profile's schema display name, and
 * getObject wraps the stored identifiers for callers. No table model is supplied, and the popup
 * menu is built by the shared schema menu builder.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * Simple tree element that holds the basic information of a SEQUENCE: its database, schema and name.
 * This does no special rendering.
 */
public class SequenceNode extends BaseTreeNode {

    public ConnectionProfile owner;

    private Connection _conn = null;

    private String _database = "";
    private String _schema = "";
    private String _name = "";

    /**
     * Constructor
     */
    public SequenceNode(ConnectionProfile prof, Connection conn, String db, String schem, String name) {
        super(name, "TREE_CONN_SEQUENCES", "TREE_CONN_SEQUENCES");
        owner = prof;

        _database = db;
        _schema = schem;
        _name = name;
        _conn = conn;

        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getOwner() {
        return owner;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return _database;
    }

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        // owner must be non-null here, since it is dereferenced without a check.
        return owner.getSchemaDisplayName(_schema, _name);
    }


    @Override
    public Object getObject() {
        // A new SequenceObject is built on each call; only database, schema and name come from the
        // node, and the other arguments are empty strings or false.
        return DbObjectInfo2.create(true, "SEQUENCE",

                new SequenceObject(_database, _schema, _name, "", "", "", "", false, "", false),

                owner, _conn);

    }

    /**
     * Do almost nothing.
     */
    @Override
    public TableModel createTableModel() {
        return null;
    }

    /**
     * Returns a simple popup menu representing this object.
     */
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener l) {

        return initPopupSchemaMenus.buildSequenceMenu(l, false, true, DbaToolsDatabase.DB2i, false);
    }
}
