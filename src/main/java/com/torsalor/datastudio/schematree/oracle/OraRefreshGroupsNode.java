/*
 * Lists the refresh groups owned by one schema under a folder. getQuery selects the group names
 * from the prefixed _REFRESH view for that owner, mapRow makes an OraRefreshGroupNode for each
 * name that passes the filter, and RefreshGroups supplies the separate grid view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.RefreshGroups;
import app.ui.RefreshGroupsTableModel;

public final class OraRefreshGroupsNode extends SchemaFolderList {

    public static final String NAME = SchemaStrings.refreshGroups;

    private String _schema;

    public OraRefreshGroupsNode(ConnectionProfile context, Connection conn, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        _schema = schema;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // ROWNER is matched against the schema with its quotes doubled, e.g. a schema A'B becomes
        // 'A''B'. No ORDER BY is given.
        return "SELECT RNAME FROM " + getPrefix() + "_REFRESH WHERE ROWNER = '" + String.valueOf(_schema).replace("'", "''")
                + "'";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String value = null;

        try {
            value = (String) rs.getObject(1);
        } catch (Exception exc) {
            value = null;
        }

        if (value == null)
            return null;
        // The filter is asked with an empty schema argument, unlike the procedures and queue
        // tables folders, which pass _schema.
        if (connProps.isFilteredIn(NAME, "", value))
            return new OraRefreshGroupNode(connProps, sqlConnection, value);
        return null;
    }

    @Override
    public TableModel createTableModel () {
        ArrayList list = null;

        list = RefreshGroups.listRefreshes (connProps, sqlConnection, _database, _schema);
        TableModel model = new RefreshGroupsTableModel (list);
        return model;
    }

}
