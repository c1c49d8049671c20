/*
 * Folder that lists the events not owned by SYS. getQuery supplies the SQL, and mapRow turns each
 * row into a SyIQEventNode when the profile's filter accepts it. The table view loads events
 * separately through EventQuery and applies its own SYS exclusion.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseObjectInfo;
import app.ui.EventQuery;
import app.ui.AnyEventsTableModel;
import app.ui.SqlStatementUtil;

public final class SyIQEventsNode extends SchemaFolderList {
    public static final String NAME;

    static {
        NAME = SchemaStrings.events;
    }

    private String _database;
    private String _schema;

    public SyIQEventsNode(final ConnectionProfile connectionProfile, final Connection sqlConnection,
                          final String database, final String schema) {
        super(SyIQEventsNode.NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
                connectionProfile, sqlConnection, database);
        this._database = database;
        this._schema = schema;
    }

    @Override
    public String toString() {
        return SyIQEventsNode.NAME;
    }

    @Override
    public String getQuery() {
        // Column 1 is the owner name and column 2 the event name, the order mapRow relies on. No
        // ORDER BY is given, so rows arrive in whatever order the server returns.
        return "select su.name, event_name from sysevent se, sysusers su where se.creator = su.uid and (UPPER(su.name) !='SYS')";
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String name = "";
        String schema = "";
        try {
            // A failure on either column sets the name to null, so the whole row is dropped.
            schema = SqlStatementUtil.trimNullBytes(rs.getString(1));
            name = SqlStatementUtil.trimNullBytes(rs.getString(2));
        } catch (Exception e) {
            name = null;
        }
        if (name == null) {
            return null;
        }
        if (this.connProps.isFilteredIn(SyIQEventsNode.NAME, schema, name)) {
            return new SyIQEventNode(this.connProps, this.sqlConnection, this._database, schema, name);
        }
        return null;
    }

    /**
     * Events with no schema are kept. Any schema equal to SYS in any letter case is dropped, so
     * "sys" and "SYS" are removed while "dba" stays.
     */
    @Override
    public TableModel createTableModel() {
        final ArrayList vi = new ArrayList();
        final ArrayList events = EventQuery.loadEvents(this.connProps, this.sqlConnection,
                this._database, null, null);
        for (int i = 0; i < events.size(); ++i) {
            final DatabaseObjectInfo info = (DatabaseObjectInfo) events.get(i);
            if (info._schema == null) {
                vi.add(info);
            } else if (info._schema != null && !info._schema.equalsIgnoreCase("SYS")) {
                vi.add(info);
            }
        }
        return new AnyEventsTableModel(vi);
    }
}
