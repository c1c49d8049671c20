/*
 * Represents one sequence under a schema in the Oracle tree. It keeps the database, schema and
 * name given by OraSequencesNode and shows itself through the profile's schema display name.
 * getObject turns those three values into a SequenceObject, which DbObjectInfo2 wraps under the
 * SEQUENCE type.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.SequenceObject;

public class OraSequenceNode extends BaseTreeNode {

    private Connection _conn = null;
    public final ConnectionProfile context;
    private String _name = null;
    private String _schema = null;
    /**
     * Database passed in by the parent folder; only getObject reads it.
     */
    private String _database = null;

    public OraSequenceNode(ConnectionProfile context, Connection conn, String database, String schema, String name) {
        super(name, "TREE_CONN_SEQUENCES", "TREE_CONN_SEQUENCES");
        this.context = context;
        _conn = conn;
        _database = database;
        _schema = schema;
        _name = name;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    /**
     * Returns the profile's database rather than the _database field that getObject uses.
     */
    public String getDatabase() {
        return context.getDatabase();
    }

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        return context.getSchemaDisplayName(_schema, _name);
    }

    @Override
    public Object getObject() {
        // Only database, schema and name are set; the remaining string fields are empty and both
        // boolean fields are false.
        SequenceObject sequence = new SequenceObject(_database, _schema, _name, "", "", "", "", false, "", false);
        return DbObjectInfo2.create(true, "SEQUENCE", sequence, context, _conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaMenus.buildSequenceMenu(listener, true, true, DbaToolsDatabase.ORACLE, true);
    }
}
