/*
 * Folder node that fills itself with one PGDomainNode per row of its query, keeping only names the
 * profile's filter lets through for this folder's NAME. Its table view is a PGDomainsModel built
 * with null.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.PGDomainsModel;

public final class PGDomainsNode extends SchemaFolderList {
    public static final String NAME = SchemaStrings.domains;

    public PGDomainsNode(ConnectionProfile connProps, Connection conn) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, "");
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {

        // The query reads groname from the group catalog; when the version check passes, the
        // catalog is qualified with pg_catalog.
        if (connProps.isPostgresVersion (4, ConnectionProfile.VERSION_7_3)) {
            return "SELECT groname FROM pg_catalog.PG_GROUP";
        } else {
            return "SELECT groname FROM PG_GROUP";
        }
    }

    // map query row to child node object; return null to drop row
    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name;
        try {
            name = (String)rs.getObject(1);
        }
        catch (Exception e) {
            name = null;
        }
        if (name == null)
            return null;
        // Filtering is by NAME, an empty schema and the row's name; rejected or unreadable rows
        // return null and are left out. Child nodes get empty database and schema strings.
        if (connProps.isFilteredIn (NAME, "", name))
            return new PGDomainNode(connProps, sqlConnection, "", "", name);
        else
            return null;
    }

    @Override
    public TableModel createTableModel() {
        return new PGDomainsModel(null);
    }
}
