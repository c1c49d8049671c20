/*
 * Lists the functions of one Oracle package as a schema-tree folder. getQuery builds a grouped
 * query over the dictionary's _arguments view, and getPrefix picks the DBA or ALL form of that
 * view. mapRow turns each result row into an OraPackFunctionNode that carries the folder's schema.
 * addFunctions and createTableModel instead read the routines for the same schema and package
 * through PackageQueries.listPackageRoutines.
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
import app.ui.FunctionDefinition;
import app.ui.FunctionTableModel;
import app.ui.PackageQueries;

public final class OraPackFunctionsNode extends SchemaFolderList implements Comparable
{
  /**
   * Folder label, which toString also returns.
   */
  public static final String NAME = SchemaStrings.functions;
  private ConnectionProfile context;
  private Connection _conn;
  private String _schema;
  private String packageName;
  
  public OraPackFunctionsNode(ConnectionProfile context, Connection connection, String schema, String packageName)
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
  public String getQuery()
  {
    // Column order matters: mapRow reads object_name from column 2, package_name from 3 and
    // overload from 5.
    String str = "SELECT a.owner, a.object_name, a.package_name, 'FUNC' rtype, " +
            "a.overload FROM " + getPrefix() + "_arguments a ";
    // Single quotes are doubled, so a package named O'X becomes 'O''X' inside the literal; a null
    // package name becomes the text null through String.valueOf.
    str = str + "WHERE a.package_name = '" + String.valueOf(this.packageName).replace("'", "''") + "' ";
    // With no schema the owner filter is dropped, so same-named packages in every visible schema
    // are listed together.
    if (this._schema != null) {
      str = str + "and a.owner = '" + this._schema.replace("'", "''") + "' ";
    }
    // Grouping collapses the dictionary's one row per argument into one row per routine and
    // overload.
    str = str + "group by a.owner, a.object_name, a.package_name, a.OVERLOAD ";
    // Position 0 in the arguments view holds a function's return value, so only groups that
    // include it count as functions; OraPackProceduresNode keeps the opposite groups.
    str = str + "having min(position) = 0 ";   
    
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
      // Column numbers follow getQuery's select list. Any read failure is treated like a missing
      // name and yields null instead of a node.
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
    // The schema comes from the folder and the package comes from the row; the database is passed
    // as an empty string.
    return new OraPackFunctionNode(this.context, this._conn, "", this._schema, ownerPackage, objectName, overload);
  }
  
  @Override
  public void rebuild()
  {
    super.rebuild();
  }
  
  public void addFunctions(ArrayList nodes)
  {
    // Builds the same kind of node as mapRow, but from the FunctionDefinition list returned by
    // PackageQueries rather than from getQuery's rows.
    ArrayList functions = PackageQueries.listPackageRoutines(this.context, this._conn, "", this._schema, this.packageName, (String)null);
    Iterator iterator = functions.iterator();
    while (iterator.hasNext())
    {
      FunctionDefinition function = (FunctionDefinition)iterator.next();
      nodes.add(new OraPackFunctionNode(this.context, this._conn, "", this._schema, function.packageName, function._name, function.overload));
    }
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList functions = null;
    // The routines are read again on every call and wrapped in a FunctionTableModel.
    functions = PackageQueries.listPackageRoutines(this.context, this._conn, "", this._schema, this.packageName, null);
    return new FunctionTableModel(functions);
  }
}
