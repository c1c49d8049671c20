/*
 * Lists DB2 tablespaces as a folder, like DB2Tablespaces81Node, but mapRow picks the child class
 * for each row from the server version. It uses the same query, the same untrimmed names and the
 * same TablespaceQuery table view, and it does not override createPopupMenu.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.Db2TablespacesModel;
import app.ui.TablespaceQuery;

public final class DB2TablespacesNode extends SchemaFolderList {
  public DB2TablespacesNode(ConnectionProfile connProps, Connection sqlConnection) {
    super(SchemaStrings.tablespaces, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps
        .getDatabase());
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return SchemaStrings.tablespaces;
  }

  @Override
  public String getQuery() {
    return "select tbspace from syscat.TABLESPACES";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String tablespaceName = null;

    try {
      // The name is used untrimmed, and a read failure nulls it so that no node is made.
      tablespaceName = rs.getString(1);
    }
    catch (Exception ex) {
      tablespaceName = null;
    }

    if (tablespaceName == null) {
      return null;
    }

    // When isDb2LuwVersion(5, VERSION_7_0) is true, each row becomes a childless
    // DB2TablespaceNode; otherwise it becomes a DB2Tablespace81Node with a containers folder.
    // DB2StorageNode only builds this folder when the same check is true, so from there the first
    // branch is taken as long as the answer does not change.
    if (connProps.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
      return new DB2TablespaceNode(connProps, sqlConnection, tablespaceName);
    }
    else {
      return new DB2Tablespace81Node(connProps, sqlConnection, tablespaceName);
    }
  }

  @Override
  public TableModel createTableModel() {
    Object info = null;
    // Table rows come from TablespaceQuery, independent of getQuery.
    ArrayList list = TablespaceQuery.listTablespaces(connProps, sqlConnection);
    TableModel model = new Db2TablespacesModel(list);
    return model;
  }
}
