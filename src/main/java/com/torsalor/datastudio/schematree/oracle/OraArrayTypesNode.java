/*
 * Builds the folder of Oracle varying array types for one schema. getQuery reads the collection
 * types view named by getPrefix, limited to VARYING ARRAY rows owned by the schema. mapRow turns
 * each type name that passes the connection's filter into an OraArrayTypeNode. createTableModel
 * loads the same types through OracleArrayTypeQuery for the table view.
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

import app.ui.ConnectionProfile;
import app.ui.OracleArrayTypeQuery;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.ArrayTypesTableModel;

public class OraArrayTypesNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.arrayTypes;

  /**
   * The owner used in the query, the filter key and every child node.
   */
  private String _schema;

  public OraArrayTypesNode(ConnectionProfile context, Connection conn, String schema)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          context, conn, context.getDatabase());
    _schema = schema;
  }

  @Override
  public String toString()
  {
    return NAME;
  }

  /** Query listing the schema's varying array types. */
  @Override
  public String getQuery()
  {
    // For schema HR the query ends with WHERE COLL_TYPE = 'VARYING ARRAY' AND OWNER = 'HR', so
    // other collection types are left out; COLL_TYPE is selected but mapRow reads only TYPE_NAME.
    String sql = "SELECT TYPE_NAME, COLL_TYPE FROM " + getPrefix() + "_COLL_TYPES WHERE COLL_TYPE = 'VARYING ARRAY' AND OWNER = '" + escapeLiteral(_schema) + "'";
    return sql;
  }

  /** Doubles single quotes so a name can sit inside a SQL string literal. */
  private static String escapeLiteral(String value)
  {
    // For example a'b becomes a''b; null is returned as null.
    return value == null ? null : value.replace("'", "''");
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String name = null;

    try
    {
      // The value is cast to String, so a failed cast is caught like an SQL error and the row is
      // dropped.
      name = (String)rs.getObject(1);
    }
    catch (Exception ex)
    {
      name = null;
    }
    if (name == null) return null;

    // Unlike the MySQL folders, the filter is given the real schema rather than an empty one.
    if (connProps.isFilteredIn(NAME, _schema, name))
      return new OraArrayTypeNode(connProps, sqlConnection, _database, _schema, name);
    else
      return null;
  }

  @Override
  public TableModel createTableModel()
  {
    // The table view lists the types separately, for the folder's database and schema.
    ArrayList arrayTypes = OracleArrayTypeQuery.findArrayTypes(connProps, sqlConnection, _database, _schema);
    return new ArrayTypesTableModel(arrayTypes);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaFolderMenus.buildArrayTypeFolderMenu(listener, DbaToolsDatabase.ORACLE);
  }
}
