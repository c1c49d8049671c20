/*
 * Lists the arguments of one Oracle routine, standalone or packaged, as a schema-tree folder.
 * getQuery selects top-level argument rows from the _arguments view for one owner, object,
 * optional package and overload, and mapRow formats each row as an OraParameterNode label.
 * createTableModel takes a separate path: the isFunction and inPackage flags pick one of four
 * lookups for a StoredProcedure, whose parameters are then loaded for the table.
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
import app.ui.OraParametersTableModel;
import app.ui.PackageQueries;
import app.ui.ProcedureQueries;
import app.ui.RoutineFinder;
import app.ui.RoutineParamLoader;
import app.ui.StoredProcedure;

public final class OraParametersNode extends SchemaFolderList
{
  private String packageName;
  private String objectName;
  /**
   * Nonzero means a function; OraPackFunctionNode passes 1, and both procedure nodes pass 0.
   */
  private int isFunction = 0;
  /**
   * Nonzero means the routine belongs to packageName; OraProcedureNode passes 0, and the
   * package-member nodes pass 1.
   */
  private int inPackage = 0;
  private String schema;
  private String overload;
  private String _database;
  
  public OraParametersNode(ConnectionProfile context, Connection connection, String database, String packageName, String objectName, String schema, int isFunction, String overload, int inPackage)
  {
    super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, connection, context.getDatabase());
    this._database = database;
    this.packageName = packageName;
    this.objectName = objectName;
    this.schema = schema;
    this.isFunction = isFunction;
    this.overload = overload;
    this.inPackage = inPackage;
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.parameters;
  }
  
  @Override
  public String getQuery()
  {
    String str = "";
    
    str = str + "select object_name, argument_name, data_type, in_out, data_length, overload ";
    str = str + "from " + getPrefix() + "_arguments ";
    // data_level 0 keeps top-level arguments and leaves out the attribute rows of composite types.
    str = str + "where data_level = 0 ";
    str = str + "and DATA_TYPE IS NOT NULL ";
    // The owner is always filtered; a null schema becomes the text null through String.valueOf,
    // and single quotes are doubled.
    str = str + "and owner = '" + String.valueOf(this.schema).replace("'", "''") + "' ";
    // Standalone routines pass a null package, so no package filter is added for them.
    if (this.packageName != null) {
      str = str + "AND package_name = '" + this.packageName.replace("'", "''") + "' ";
    }
    str = str + "and object_name = '" + String.valueOf(this.objectName).replace("'", "''") + "' ";
    // Routines without overloads have a NULL OVERLOAD, which only IS NULL matches because = NULL
    // never does; an overload such as 2 is appended as a bare number.
    if (this.overload == null) {
      str = str + "AND OVERLOAD IS NULL ";
    } else {
      str = str + "AND OVERLOAD = " + this.overload + " ";
    }
    // Keeps the dictionary's sequence order for the argument nodes.
    str = str + "order by sequence ";
    
    return str;
  }
  
  @Override
  public String getPrefix()
  {
    // Same prefix rule as the package folders: empty for non-Oracle profiles, DBA only when the
    // version check passes and property.usedba is set, otherwise ALL.
    String str = "";
    if (this.connProps.isOracle()) {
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
    String label = "";
    int i = 0;
    try
    {
      String argumentName = (String)resultSet.getObject(2);
      String dataType = (String)resultSet.getObject(3);
      // getInt returns 0 for a NULL data_length, which selects the shorter label form.
      int dataLength = resultSet.getInt(5);
      if (argumentName == null) {
        // An argument row with no name is a function's return value, so it is labelled
        // RETURN_VALUE.
        argumentName = "RETURN_VALUE";
      }
      // Example: P_ID of type VARCHAR2 with length 0 gives "P_ID (VARCHAR2)", and with length 30
      // gives "P_ID (VARCHAR2(30))".
      if (dataLength == 0) {
        label = argumentName + " (" + dataType + ")";
      } else {
        label = argumentName + " (" + dataType + "(" + dataLength + ")" + ")";
      }
    }
    catch (Exception e)
    {
      // A read failure is printed and yields null instead of a node.
      e.printStackTrace();
      label = null;
    }
    if (label == null) {
      return null;
    }
    return new OraParameterNode(this.connProps, label);
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList parameters = new ArrayList();
    StoredProcedure procedure = null;
    // Procedure branch: with inPackage 0 a standalone procedure is looked up by name; otherwise
    // the first entry loaded for this package, name and overload is used.
    if (this.isFunction == 0)
    {
      if (this.inPackage == 0) {
        procedure = ProcedureQueries.findProcedureDefault(this.connProps, this.sqlConnection, this._database, this.schema, this.objectName, (String)null);
      } else {
        procedure = (StoredProcedure)PackageQueries.loadProcedureInfos(this.connProps, this._conn, "", this.schema, this.packageName, this.objectName, false, this.overload).get(0);
      }
    }
    else if (this.inPackage == 0)
    {
      procedure = RoutineFinder.findFunctionByName(this.connProps, this.sqlConnection, this._database, this.schema, this.objectName, null);
    }
    else
    {
      procedure = (StoredProcedure)PackageQueries.listRoutinesForOverload(this.connProps, this._conn, "", this.schema, this.packageName, this.objectName, this.overload).get(0);
    }
    // When no routine is found, the table model is built from null.
    if (procedure == null) {
      return new OraParametersTableModel(null);
    }
    // Parameters are loaded onto the routine that was found before the table is built.
    procedure = RoutineParamLoader.loadParameters(this.connProps, this.sqlConnection, procedure);
    // The return value, if there is one, is inserted at index 0 so that it becomes the first table
    // row.
    if (procedure.returnParameter != null) {
      procedure.parameters.add(0, procedure.returnParameter);
    }
    if (procedure == null) {
      return new OraParametersTableModel(null);
    }
    return new OraParametersTableModel(procedure.parameters);
  }
}
