/*
 * Represents one stored procedure in the schema tree; its getters expose connection, database,
 * schema and name. Expanding it adds a single SyAnyParametersNode for the same procedure.
 * getObject wraps a StoredProcedure built from database, schema and name, and createPopupMenu
 * builds the procedure menu.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.StoredProcedure;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;

public final class SyAnyProcedureNode extends CachedListNode {
    public final ConnectionProfile explorer;

    private Connection _conn = null;

    private String _name = null;

    private String _database = null;

    private String schema = null;

    /**
     * Catalog id from sysprocedure, passed on only to the parameters child.
     */
    private int procId = 0;

    public SyAnyProcedureNode(final ConnectionProfile explorer, final Connection conn, final String database, final String schema, final String name, final int procId) {
        // The base class gets "schema.name", for example "DBA.p1", while toString shows the
        // profile's display form from getSchemaDisplayName.
        super(schema + "." + name, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
        this.explorer = explorer;
        _conn = conn;
        _name = name;

        _database = database;
        this.schema = schema;
        this.procId = procId;
    }

    public ConnectionProfile getExplorer() {
        return explorer;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return _database;
    }

    public String getSchema() {
        return schema;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        return explorer.getSchemaDisplayName(schema, _name);
    }

    @Override
    public void populate(final ArrayList existingChildren) {
        existingChildren.add(new SyAnyParametersNode(explorer, _conn, _database, _name, schema, procId));
    }

    @Override
    public Object getObject() {
        // The five trailing empty strings fill the remaining StoredProcedure fields; only
        // database, schema and name are known here.
        return DbObjectInfo2.create(true, "PROCEDURE", new StoredProcedure(_database, schema, _name, "", "", "", "", ""), explorer, _conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener fal) {
        return initPopupSchemaMenus.buildProcedureMenu(fal, true, true, false, true, false, true, false, DbaToolsDatabase.NONE, true);
    }
}
