/*
 * Leaf tree node for one DB2 nickname, a local name for a table on a federated remote server. It
 * stores the local schema and name along with the remote server, schema and table that the
 * nicknames folder read from the catalog. Its label shows all of these together, and it offers the
 * nickname popup menu built for DB2. createTableModel returns null, so it has no grid.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public class DB2NicknameNode extends BaseTreeNode {

  /**
   * Unlike the context field on the other nodes, this one is public and not final, so replacing it
   * changes what getDatabase and toString report.
   */
  public ConnectionProfile context;
  private Connection _conn = null;
  private String _schema = "";
  private String _name = "";
  private String remoteSchema = "";
  private String remoteTable = "";
  private String remoteServer = "";

  public DB2NicknameNode(ConnectionProfile context, Connection conn, String schema, String name,
      String remoteSchema, String remoteTable, String remoteServer) {
    super(name, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");

    this.context = context;
    _schema = schema;
    _name = name;
    _conn = conn;

    this.remoteSchema = remoteSchema;
    this.remoteTable = remoteTable;
    this.remoteServer = remoteServer;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
    return context.getDatabase();
  }

  public String getSchema() {
    return _schema;
  }

  public String getObjectName() {
    return _name;
  }

  @Override
  public String toString() {
    String text = context.getSchemaDisplayName(_schema, _name);
    // Example: a schema display name for ORDERS with server SRV1, remote table ORDERS_T and remote
    // schema SALES gets the suffix " [SRV1.ORDERS_T.SALES]", with the table written before the
    // schema.
    text += " [" + remoteServer + "." + remoteTable + "." + remoteSchema + "]";

    return text;
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener frame) {
    JPopupMenu menu = initPopupSchemaMenus.buildNicknameMenu(frame, DbaToolsDatabase.DB2);
    return menu;
  }
}
