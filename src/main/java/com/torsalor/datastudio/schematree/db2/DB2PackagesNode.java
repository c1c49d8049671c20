/*
 * Folder listing the packages of one DB2 schema. getQuery selects schema and name from
 * syscat.packages for that schema, sorted by package name. mapRow turns each row that passes the
 * profile's filter into a DB2PackageNode. The grid instead comes from PackageQueries.listPackages
 * into a Db2iPackagesTableModel.
 */
package com.torsalor.datastudio.schematree.db2;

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

public final class DB2PackagesNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.packages;
  private String _schema = "";

  public DB2PackagesNode(ConnectionProfile context, Connection conn, String schema) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());

    _schema = schema;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    String q = "";

    q += "select pkgschema, pkgname ";
    q += "from syscat.packages ";
    q += "where pkgschema = '" + _schema + "' ";
    q += "ORDER BY PKGNAME";

    return q;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String objName = null;

    try {
      // Column 2 is pkgname. Any exception, including a failed String cast, skips the row. The
      // name is not trimmed, so any padding stays in the label.
      objName = (String) rs.getObject(2);
    } catch (Exception e) {
      return null;
    }

    if (objName == null) {
      return null;
    }

    // The filter and the child use this folder's _schema, the same value the WHERE clause matched
    // on.
    if (connProps.isFilteredIn(NAME, _schema, objName)) {
      return new DB2PackageNode(connProps, sqlConnection, _schema, objName);
    }

    return null;
  }

  @Override
  public TableModel createTableModel() {
    Object sprocInfo = null;
    ArrayList list = PackageQueries.listPackages(connProps, sqlConnection, _database, _schema);
    TableModel mdl = new Db2iPackagesTableModel(list);

    return mdl;
  }

}
