/*
 * Tree node for one schema; when populated, it adds one folder for each object category that the
 * connection profile includes. Every folder receives the same profile, connection and schema, so
 * all child queries are limited to this schema. getObjectName returns an empty string, and the
 * schema is reported by getSchema. The database name is read from the profile on each call.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class DB2iSchemaNode
  extends CachedListNode
{
  public final ConnectionProfile context;
  
  private Connection _conn = null;
  private String _schema = "";
  
  public DB2iSchemaNode(ConnectionProfile context, Connection conn, String schema)
  {
    super(schema, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
    this.context = context;
    this._schema = schema;
    this._conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }
  
  public ConnectionProfile getContext()
  {
    return this.context;
  }
  
  public Connection getConnection()
  {
    return this._conn;
  }
  
  public String getDatabase()
  {
    return this.context.getDatabase();
  }
  
  public String getSchema()
  {
    return this._schema;
  }
  
  public String getObjectName()
  {
    // Returns an empty string, not null, so callers at schema level get an empty object name.
    return "";
  }
  
  @Override
  public String toString()
  {
    return this._schema;
  }
  
  @Override
  public void populate(ArrayList list)
  {
    // Children are added in the order of these checks. Each category is tested by its folder's
    // NAME, so excluding a category in the profile leaves out the whole folder.
    if (this.context.isObjectIncluded(DB2iTablesNode.NAME)) {
      list.add(new DB2iTablesNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iViewsNode.NAME)) {
      list.add(new DB2iViewsNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iAliasesNode.NAME)) {
      list.add(new DB2iAliasesNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iSequencesNode.NAME)) {
      list.add(new DB2iSequencesNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iIndexesNode.NAME)) {
      // The index and trigger folders take an extra final argument, passed here as null, and the
      // trigger folder also takes a leading true.
      list.add(new DB2iIndexesNode(this.context, this._conn, this._schema, null));
    }
    if (this.context.isObjectIncluded(DB2iTriggersNode.NAME)) {
      list.add(new DB2iTriggersNode(true, this.context, this._conn, this._schema, null));
    }
    if (this.context.isObjectIncluded(DB2iPackagesNode.NAME)) {
      list.add(new DB2iPackagesNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iProceduresNode.NAME)) {
      list.add(new DB2iProceduresNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iFunctionsNode.NAME)) {
      list.add(new DB2iFunctionsNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iMatViewsNode.NAME)) {
      list.add(new DB2iMatViewsNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iUDDTsNode.NAME)) {
      list.add(new DB2iUDDTsNode(this.context, this._conn, this._schema));
    }
    if (this.context.isObjectIncluded(DB2iLogicalFilesNode.NAME)) {
      list.add(new DB2iLogicalFilesNode(this.context, this._conn, this._schema));
    }
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
}
