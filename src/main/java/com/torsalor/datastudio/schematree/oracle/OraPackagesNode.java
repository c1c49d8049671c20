/*
 * Lists the packages owned by one Oracle schema as a schema-tree folder. getQuery reads package
 * names from the _OBJECTS dictionary view, using the inherited getPrefix. mapRow keeps only the
 * names the profile's filter admits and wraps each in an OraPackageNode. createTableModel builds
 * its table from PackageQueries.listPackages instead of from the query.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.OraPackagesTableModel;
import app.ui.PackageQueries;

public class OraPackagesNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.packages;
  private String _schema;
  
  public OraPackagesNode(ConnectionProfile context, Connection connection, String schema)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, connection, context.getDatabase());
    this._schema = schema;
  }
  
  @Override
  public String toString()
  {
    return NAME;
  }
  
  @Override
  public String getQuery()
  {
    // Single quotes in the schema are doubled, so O'X becomes 'O''X', and a null schema becomes
    // 'null'. UPPER makes the type match case-insensitive, and rows come back sorted by name.
    return "SELECT OBJECT_NAME, OWNER, OBJECT_TYPE, STATUS FROM " + getPrefix() + "_OBJECTS WHERE OWNER = '" + String.valueOf(this._schema).replace("'", "''") + "' AND UPPER(OBJECT_TYPE) = 'PACKAGE' ORDER BY OBJECT_NAME";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet resultSet)
  {
    String str = "";
    try
    {
      // Only OBJECT_NAME is read; a read error counts as a missing name and gives null.
      str = resultSet.getString(1);
    }
    catch (Exception e)
    {
      str = null;
    }
    if (str == null) {
      return null;
    }
    // Names that the profile's filter rejects for this folder and schema also return null, the
    // same as unreadable rows.
    if (this.connProps.isFilteredIn(NAME, this._schema, str)) {
      // The profile, connection and database come from inherited fields rather than from fields of
      // this class.
      return new OraPackageNode(this.connProps, this.sqlConnection, this._database, this._schema, str);
    }
    return null;
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList packages = null;
    packages = PackageQueries.listPackages(this.connProps, this.sqlConnection, this._database, this._schema);
    return new OraPackagesTableModel(packages);
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaFolderMenus.buildPackageFolderMenu(listener, DbaToolsDatabase.ORACLE);
  }
}
