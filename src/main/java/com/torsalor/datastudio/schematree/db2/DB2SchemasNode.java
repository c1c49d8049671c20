/*
 * Lists the DB2 schemas of the connection. getQuery reads the schema names from SYSCAT.SCHEMATA,
 * and mapRow turns each schema the profile includes into a DB2SchemaNode. The table view is filled
 * separately through SchemaTableLister.listSchemas.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.Db2SchemasModel;
import app.ui.BaseTreeNode;
import app.ui.SchemaTableLister;

/**
 * a DB2 schemas node
 */
public final class DB2SchemasNode extends SchemaFolderList {
    /**
     * Create a DB2 schemas node.
     *
     * @param props connection properties
     * @param conn  SQL connection
     */
    public DB2SchemasNode(ConnectionProfile props, Connection conn) {
        super(SchemaStrings.schema, "TREE_CONN_SCHEMAS", "TREE_CONN_SCHEMAS", props, conn, props.getDatabase());
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return (SchemaStrings.schema);
    }

    @Override
    public String getQuery() {
        // Only the schema name is selected, sorted alphabetically.
        return ("select SCHEMANAME from syscat.SCHEMATA ORDER BY SCHEMANAME");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;

        try {
            // The value is read as an object and cast. Surrounding spaces are trimmed so the
            // profile check and later queries see the bare name.
            name = (String) rs.getObject(1);

            if (name != null) {
                name = name.trim();
            }
        } catch (Exception ex) {
            name = null;
        }

        if (name == null) {
            return (null);
        } else if (connProps.isSchemaIncluded(name)) {
            return (new DB2SchemaNode(connProps, sqlConnection, name));
        } else {
            return (null);
        }
    }

    @Override
    public TableModel createTableModel() {
        // The table uses a separate listing for the same database, called with false as its flag.
        ArrayList schemas = SchemaTableLister.listSchemas(connProps, sqlConnection, _database, false);
        return (new Db2SchemasModel(schemas));
    }
}
