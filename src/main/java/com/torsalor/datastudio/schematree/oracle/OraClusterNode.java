/*
 * Represents one Oracle cluster as a leaf of the schema tree. It keeps the database, schema and
 * cluster name, and getObject wraps them as a CLUSTER object for actions. The label comes from the
 * connection profile's schema display name, and there is no table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ClusterInfo;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

public class OraClusterNode extends BaseTreeNode
{
  public final ConnectionProfile context;

  private Connection _conn = null;
  private String _name = null;
  private String _schema = null;
  private String _database = null;

  public OraClusterNode(ConnectionProfile context, Connection conn, String database, String schema, String cluster)
  {
    super(cluster, "TREE_CONN_CLUSTER", "TREE_CONN_CLUSTER");
    this.context = context;
    // _database comes from the caller and is used by getObject, while getDatabase below answers
    // from the profile.
    _database = database;
    _conn = conn;
    _name = cluster;
    _schema = schema;
  }

  public ConnectionProfile getContext(){ return context; }
  public Connection getConnection(){ return _conn; }
  public String getDatabase() { return context.getDatabase(); }
  public String getSchema(){ return _schema; }
  public String getObjectName(){ return _name; }

  @Override
  public String toString()
  {
    // The profile decides how schema and cluster name are joined for display.
    return context.getSchemaDisplayName(_schema, _name);
  }

  @Override
  public Object getObject()
  {
    Object cluster = null;

    boolean enabled = true;
    String objectType = "CLUSTER";
    // The cluster is identified by database, schema and name and wrapped under type CLUSTER,
    // always marked enabled.
    ClusterInfo cinfo = new ClusterInfo(_database, _schema, _name);
    cluster = DbObjectInfo2.create(enabled, objectType, cinfo, context, _conn);

    return cluster;
  }

  @Override
  public TableModel createTableModel()
  {
    // A single cluster has no table view, so null is returned.
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaMenus.buildClusterMenu(listener, DbaToolsDatabase.ORACLE);
  }
}
