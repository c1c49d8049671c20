/*
 * Groups the DB2 storage objects under one tree node. populate adds exactly two children: first a
 * tablespace folder whose class depends on the server version, then the buffer pool folder.
 * createTableModel rebuilds those children and shows them through a general node table.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class DB2StorageNode extends CachedListNode {
  public final ConnectionProfile context;
  private Connection _conn = null;

  public DB2StorageNode(ConnectionProfile context, Connection conn) {
    super(SchemaStrings.storage, "TREE_CONN_STORAGE", "TREE_CONN_STORAGE");
    this.context = context;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return SchemaStrings.storage;
  }

  @Override
  public void populate(ArrayList list) {
    // If isDb2LuwVersion(5, VERSION_7_0) holds, DB2TablespacesNode is used; otherwise
    // DB2Tablespaces81Node is used, and each of its tablespace entries gets a containers child.
    if (context.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
      list.add(new DB2TablespacesNode(context, _conn));
    }
    else {
      list.add(new DB2Tablespaces81Node(context, _conn));
    }

    list.add(new DB2BufferPoolsNode(context, _conn));
  }

  @Override
  public TableModel createTableModel() {
    // rebuild is called before getChildren, so the table model is built from the list as rebuilt.
    rebuild();

    ArrayList list = getChildren();

    TableModel model = new GeneralNodeModel(list);

    return model;
  }
}
