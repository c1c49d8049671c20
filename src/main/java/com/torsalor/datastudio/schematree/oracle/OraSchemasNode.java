/*
 * Builds the top-level Schemas folder of the Oracle tree from JDBC metadata. rebuild creates an
 * OraSchemaNode for PUBLIC and for each schema from DatabaseMetaData.getSchemas, keeping only
 * those the profile's isSchemaIncluded accepts. It then sorts them by name and syncs them into the
 * tree. createTableModel lists schemas separately through SchemaTableLister.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.OracleSchemasModel;
import app.ui.SchemaTableLister;
import app.ui.TreeNodeContainer;

public final class OraSchemasNode extends TreeNodeContainer {

    public ConnectionProfile context;
    private Connection _conn = null;

    public OraSchemasNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.schema, "TREE_CONN_SCHEMAS", "TREE_CONN_SCHEMAS");
        this.context = context;
        this._conn = conn;
    }

    @Override
    public String toString() {
        return SchemaStrings.schema;
    }

    @Override
    public void rebuild() {
        // Without a connection nothing is rebuilt and the current children stay as they are.
        if(_conn != null) {
            ArrayList children = null;
            children = new ArrayList();

            // PUBLIC is added by hand before the metadata lookup, and only if the profile includes
            // it.
            if (context.isSchemaIncluded("PUBLIC"))
                children.add(new OraSchemaNode(context, _conn, "PUBLIC"));

            try {
                DatabaseMetaData dbmeta = _conn.getMetaData();
                ResultSet rs = null;
                try {
                    rs = dbmeta.getSchemas();
                }
                catch (SQLException sqle) {
                    // Only retry once when the failure came with a closed connection
                    if (!_conn.isClosed()) {
                        if (rs != null) rs.close();
                        throw sqle;
                    }
                    rs = dbmeta.getSchemas();
                }
                while(rs.next()) {
                    // Column 1 of getSchemas holds the schema name.
                    String schema = rs.getString(1);
                    if (context.isSchemaIncluded(schema))
                        children.add(new OraSchemaNode(context, _conn, schema));
                }
                rs.close();
            }
            catch(Exception e) {
                // Errors are printed, and the nodes gathered so far are still sorted and synced,
                // so a failure partway through leaves a partial list rather than none.
                e.printStackTrace();
            }
            // Sorting uses OraSchemaNode.compareTo, so PUBLIC moves to its alphabetical place
            // instead of staying first.
            Collections.sort(children);
            syncChildren(children);
        }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList list = null;
        list = SchemaTableLister.listSchemas(context, _conn, "", false);
        return new OracleSchemasModel(list);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(listener, DbaToolsDatabase.ORACLE);
    }
}
