/*
 * Top-level folder that lists schemas from SYSIBM.SCHEMATA and turns each name the profile
 * includes into a DB2iSchemaNode. The table view is built separately through SchemaTableLister.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SchemaTableLister;
import app.ui.SchemaTableModel;

public final class DB2iSchemasNode extends SchemaFolderList {

    public DB2iSchemasNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.schemas, "TREE_CONN_SCHEMAS", "TREE_CONN_SCHEMAS", context, conn, context.getDatabase());
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.schemas;
    }

    @Override
    public String getQuery() {
        return "select SCHEMA_NAME from SYSIBM.SCHEMATA ORDER BY SCHEMA_NAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultSet) {
        String schemaName;
        try {
            schemaName = (String)resultSet.getObject(1);
            // Names are trimmed before the include check, so trailing padding from the catalog
            // affects neither matching nor labels.
            if (schemaName != null)
                schemaName = schemaName.trim();
        } catch (Exception e) {
            schemaName = null;
        }
        if (schemaName == null) {
            return null;
        }
        // A schema rejected by isSchemaIncluded, a null value or a failed read all produce no
        // node.
        if (this.connProps.isSchemaIncluded(schemaName)) {
            return new DB2iSchemaNode(this.connProps, this.sqlConnection, schemaName);
        }
        return null;
    }

    @Override
    public TableModel createTableModel() {
        ArrayList list = SchemaTableLister.listSchemas(this.connProps, this.sqlConnection, this._database, false);
        return new SchemaTableModel(list);
    }
}
