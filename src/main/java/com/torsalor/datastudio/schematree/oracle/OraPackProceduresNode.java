/*
 * Lists the procedures of one Oracle package as a schema-tree folder, built the same way as
 * OraPackFunctionsNode. getQuery groups the dictionary's _arguments rows by routine and overload
 * and keeps only the groups that have no position-0 return value. getPrefix picks the DBA or ALL
 * views, and mapRow wraps each row in an OraPackProcedureNode. addProcedures and createTableModel
 * take their list from PackageQueries.listProcedures instead of from the query.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.PackageQueries;
import app.ui.StoredProcedure;
import app.ui.OraProceduresModel;

public final class OraPackProceduresNode extends SchemaFolderList implements Comparable
{
  /**
   * Folder label, which toString also returns.
   */
  public static final String NAME = SchemaStrings.procedures;
  private ConnectionProfile context;
  private Connection _conn;
  private String _schema;
  private String packageName;
  
  public OraPackProceduresNode(ConnectionProfile context, Connection connection, String schema, String packageName)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, connection, context.getDatabase());
    this.context = context;
    this._conn = connection;
    this._schema = schema;
    this.packageName = packageName;
  }
  
  @Override
  public String toString()
  {
    return NAME;
  }
  
  @Override
  public void rebuild()
  {
    super.rebuild();
  }
  
  @Override
  public String getQuery()
  {
    // Column order matters: mapRow reads object_name from column 2, package_name from 3 and
    // overload from 5.
    String str = "SELECT a.owner, a.object_name, a.package_name, 'PROC' rtype, " +
      "a.overload FROM " + getPrefix() + "_arguments a ";
    // Single quotes are doubled, so O'X becomes 'O''X'; a null package name becomes the text null.
    str = str + "WHERE a.package_name = '" + String.valueOf(this.packageName).replace("'", "''") + "' ";
    // With no schema the owner filter is left out, so matching packages in every visible schema
    // contribute rows.
    if (this._schema != null) {
      str = str + "and a.owner = '" + this._schema.replace("'", "''") + "' ";
    }
    // One row per routine and overload, instead of one row per argument.
    str = str + "group by a.owner, a.object_name, a.package_name, a.OVERLOAD ";
    // Keeps groups whose smallest position is not 0, that is, routines with no return-value row; a
    // group that contains position 0 is a function and is listed by OraPackFunctionsNode instead.
    str = str + "having not min(position) = 0 ";
    
    return str;
  }
  
  @Override
  public String getPrefix()
  {
    // Stays empty for non-Oracle profiles, which leaves a bare _arguments view name.
    String str = "";
    if (this.connProps.isOracle()) {
      // For profiles that pass this version check, property.usedba chooses the DBA views; every
      // other Oracle profile uses the ALL views.
      if (this.connProps.isOracleVersion(2, ConnectionProfile.VERSION_10_0_D))
      {
        if (this.connProps.getPropertyBool("property.usedba", false)) {
          str = "DBA";
        } else {
          str = "ALL";
        }
      }
      else {
        str = "ALL";
      }
    }
    return str;
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet resultSet)
  {
    String objectName = "";
    String ownerPackage = "";
    String overload = "";
    try
    {
      // Column numbers follow getQuery's select list. Any read failure yields null instead of a
      // node.
      objectName = resultSet.getString(2);
      ownerPackage = resultSet.getString(3);
      overload = resultSet.getString(5);
    }
    catch (Exception e)
    {
      objectName = null;
      ownerPackage = null;
      overload = null;
    }
    if (objectName == null) {
      return null;
    }
    // The schema comes from the folder and the package from the row; the database is passed empty.
    return new OraPackProcedureNode(this.context, this._conn, "", this._schema, ownerPackage, objectName, overload);
  }
  
  public void addProcedures(ArrayList nodes)
  {
    // Builds one node per StoredProcedure returned by listProcedures, with the same constructor
    // arguments that mapRow uses.
    ArrayList procedures = PackageQueries.listProcedures(this.context, this._conn, "", this._schema, this.packageName, null, false);
    Iterator iterator = procedures.iterator();
    while (iterator.hasNext())
    {
      StoredProcedure procedure = (StoredProcedure)iterator.next();
      nodes.add(new OraPackProcedureNode(this.context, this._conn, "", this._schema, procedure.packageName, procedure._name, procedure.overload));
    }
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList procedures = null;
    // The procedures are read again on every call for the table view.
    procedures = PackageQueries.listProcedures(this.context, this._conn, "", this._schema, this.packageName, null, false);
    return new OraProceduresModel(procedures);
  }
}
