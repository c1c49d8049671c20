/*
 * Folder node that lists the packages of one schema from the QSYS2.SYSPACKAGE catalog. getQuery
 * supplies the catalog SQL, and mapRow turns one result row into a DB2iPackageNode or returns null
 * to skip it. createTableModel builds the folder's table separately through PackageQueries. The
 * schema given at construction is the only filter in the SQL, and the profile's object filter is
 * then applied row by row.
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
import app.ui.Db2iPackagesTableModel;
import app.ui.PackageQueries;

public final class DB2iPackagesNode extends SchemaFolderList {
    public static final String NAME = SchemaStrings.packages;

    private String _schema = "";

    public DB2iPackagesNode(ConnectionProfile context, Connection conn, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        this._schema = schema;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return NAME;
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        // The schema is embedded in a quoted literal, so it passes through escapeLiteral first:
        // O'NEIL becomes 'O''NEIL'. Rows come back sorted by package name.
        return "select PACKAGE_SCHEMA, PACKAGE_NAME from QSYS2." + "SYSPACKAGE where PACKAGE_SCHEMA = '" + escapeLiteral(this._schema) + "' " + "ORDER BY PACKAGE_NAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultSet) {
        String name;
        try {
            // Only column 2, PACKAGE_NAME, is read; the child node takes this folder's schema
            // instead of column 1.
            name = (String)resultSet.getObject(2);
        } catch (Exception e) {
            name = null;
        }
        // A null name, whether from a null column or a failed read, makes mapRow return null, so
        // no node is built for that row.
        if (name == null)
            return null;
            
        // The filter is checked with the folder NAME as its category, so packages the profile
        // filters out produce no node.
        if (this.connProps.isFilteredIn(NAME, this._schema, name))
            return new DB2iPackageNode(this.connProps, this.sqlConnection, this._schema, name);
        else
            return null;
    }

    @Override
    public TableModel createTableModel() {
        // The table view loads its data through PackageQueries with the stored database and
        // schema, not through getQuery.
        ArrayList packages = PackageQueries.listPackages(this.connProps, this.sqlConnection, this._database, this._schema);

        return new Db2iPackagesTableModel(packages);
    }
}
