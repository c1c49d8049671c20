/*
 * Folder listing the materialized query tables of one DB2 schema. getQuery reads syscat.tables
 * rows of type 'S' for the schema, sorted by name. mapRow turns each row that passes the profile's
 * filter into a DB2MatViewNode. createTableModel fetches its grid rows separately through
 * CatalogQuery.listTableInfos.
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
import app.ui.CatalogQuery;
import app.ui.ConnectionProfile;
import app.ui.Db2MatViewsModel;

public final class DB2MatViewsNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.materializedViews;

  private String _schema = "";

  public DB2MatViewsNode(ConnectionProfile context, Connection conn, String schema) {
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
    q += "select TABNAME, TABSCHEMA, TYPE ";
    q += "from syscat.tables ";
    q += "where type = 'S' ";
    // DB2 applies UPPER to the literal, so a schema given as "sales" still matches the catalog's
    // SALES; the other schema folders here compare the raw value.
    q += "and TABSCHEMA = UPPER('" + this._schema + "') ";
    q += "ORDER BY TABNAME";

    return q;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String objName = null;
    String ownerId = null;

    try {
      // A null name or schema makes trim throw, and the catch then returns null, so that row is
      // skipped.
      objName =  rs.getString(1).trim();
      ownerId = rs.getString(2).trim();
    } catch (Exception e) {
      return null;
    }

    if (objName == null) {
      return null;
    }

    // The filter and the child node use the schema read from the row (ownerId), not _schema.
    if (connProps.isFilteredIn(NAME, ownerId, objName)) {
      return new DB2MatViewNode(connProps, sqlConnection, ownerId, objName);
    }

    return null;
  }

  @Override
  public TableModel createTableModel() {
    ArrayList list = CatalogQuery.listTableInfos(connProps, sqlConnection, _database, _schema);
    TableModel mdl = new Db2MatViewsModel(list);

    return mdl;
  }

}
