/*
 * Builds the folder of Oracle clusters for one schema. getQuery reads cluster names owned by the
 * schema from the SYS clusters view whose name begins with getPrefix. mapRow turns each name that
 * passes the connection's filter into an OraClusterNode. createTableModel loads the clusters
 * separately through OracleClusterReader for the table view.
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
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.OraClustersModel;
import app.ui.OracleClusterReader;

public class OraClustersNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.clusters;

  /**
   * The owner used in the query, the filter key and every child node.
   */
  private String _schema;

  public OraClustersNode(ConnectionProfile context, Connection conn, String schema)
  {
    // The database comes from the connection profile; only the schema is given by the caller.
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
    _schema = schema;
  }

  @Override
  public String toString()
  {
    return NAME;
  }

  /** Query listing the schema's clusters. */
  @Override
  public String getQuery()
  {
    // For schema HR the query is SELECT CLUSTER_NAME FROM SYS., then the prefix and _CLUSTERS,
    // then WHERE OWNER = 'HR'.
    String sql = "SELECT CLUSTER_NAME FROM SYS." + getPrefix() + "_CLUSTERS WHERE OWNER = '" + escapeLiteral(_schema) + "'";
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
      // The value is cast to String; any failure is caught and the row is dropped by the null
      // check.
      name = (String)rs.getObject(1);
    }
    catch (Exception ex)
    {
      name = null;
    }
    if (name == null) return null;

    // A name that is filtered out for this schema yields no child.
    if (connProps.isFilteredIn(NAME, _schema, name))
      return new OraClusterNode(connProps, sqlConnection, _database, _schema, name);
    else
      return null;
  }

  @Override
  public TableModel createTableModel()
  {
    // The table view uses its own loader rather than the rows of getQuery.
    ArrayList clusters = OracleClusterReader.loadClusters(connProps, sqlConnection, _database, _schema);
    return new OraClustersModel(clusters);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaFolderMenus.buildClusterFolderMenu(listener, DbaToolsDatabase.ORACLE);
  }
}
