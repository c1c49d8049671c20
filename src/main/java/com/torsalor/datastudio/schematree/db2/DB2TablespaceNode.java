/*
 * Represents one DB2 tablespace as a leaf node. Unlike DB2Tablespace81Node, it does not override
 * populate or createPopupMenu, so it adds no containers child. DB2TablespacesNode creates it when
 * the profile's isDb2LuwVersion(5, VERSION_7_0) check holds.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ServerObjectNode;
import app.ui.TablespaceInfo;

public final class DB2TablespaceNode extends BaseTreeNode {
  public final ConnectionProfile context;
  private Connection _conn = null;
  /**
   * Holds the tablespace name that serves as both label and object name.
   */
  private String tablespaceName = "";

  public DB2TablespaceNode(ConnectionProfile context, Connection conn, String _name) {
    super(_name, "TREE_CONN_TABLESPACES", "TREE_CONN_TABLESPACES");
    this.context = context;
    tablespaceName = _name;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return tablespaceName;
  }

  @Override
  public Object getObject() {
    // Builds the same TABLESPACE wrapper as DB2Tablespace81Node, with only the name field of
    // TablespaceInfo set.
    TablespaceInfo info = new TablespaceInfo();
    info.name = tablespaceName;

    return ServerObjectNode.wrapObject(context, _conn, true, "TABLESPACE", info);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }
}
