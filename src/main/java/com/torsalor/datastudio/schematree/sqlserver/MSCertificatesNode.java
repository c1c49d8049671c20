/*
 * Lists the certificates of one database as a tree folder. getQuery switches to that database and
 * reads sys.certificates, and mapRow turns each named row that the profile's filter accepts into
 * an MSCertificateNode. createTableModel loads the certificates separately through
 * CertificateQuery and sorts them with MSCertificatesComparator, so dbo entries lead the table
 * view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.CertificateQuery;
import app.ui.CertificatesTableModel;
import app.ui.ConnectionProfile;

public final class MSCertificatesNode extends SchemaFolderList {

    public static final String NAME = SchemaStrings.certificates;

    /**
     * The database shared by the query, the children and the table loader.
     */
    private String _database = "";

    public MSCertificatesNode(ConnectionProfile ctx, Connection conn, String database) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, database);
        _database = database;
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    public String toString()
    {
        return NAME;
    }

    public String getQuery()
    {
        // The USE prefix makes sys.certificates resolve in this folder's database rather than the
        // connection's current one.
        return "use " + connProps.quoteIdentifier(_database) + "; "
                + "select name from sys.certificates";
    }

    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        try {
            name = rs.getString(1);
        } catch (Exception ignore) { }
        if (name == null)
        {
            return null;
        }
        // Certificates that the profile's filter rejects for this folder are dropped, like rows
        // with no name.
        if (!connProps.isFilteredIn(NAME, "", name)) {
            return null;
        }
        // The certificate name fills both the schema and name arguments of the child.
        return new MSCertificateNode(connProps, sqlConnection, _database, name, name);
    }

    public TableModel createTableModel() {
        ArrayList list = CertificateQuery.listCertificates(connProps, sqlConnection, _database);

        Collections.sort(list, new MSCertificatesComparator(this));

        return new CertificatesTableModel(list);
    }
}
