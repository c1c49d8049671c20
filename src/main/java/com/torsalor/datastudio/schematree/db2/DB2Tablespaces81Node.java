/*
 * Lists every DB2 tablespace as a folder whose children are always DB2Tablespace81Node entries.
 * getQuery reads tbspace from syscat.TABLESPACES with no filter or ordering. mapRow wraps each
 * non-null name without consulting the profile's filter. The table view is loaded independently
 * through TablespaceQuery. DB2StorageNode picks this folder when its version check does not hold.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.Db2TablespacesModel;
import app.ui.FrameActionListener;
import app.ui.TablespaceQuery;

public class DB2Tablespaces81Node extends SchemaFolderList {
  public DB2Tablespaces81Node(ConnectionProfile connProps, Connection sqlConnection) {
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
    // Without ORDER BY, the children appear in whatever order the server returns the rows.
    return "select tbspace from syscat.TABLESPACES";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String tablespaceName = null;

    try {
      // The name is not trimmed, so any padding returned by the driver stays in the label and in
      // the name given to the containers child.
      tablespaceName = rs.getString(1);
    }
    catch (Exception ex) {
      // A read failure leaves the name null, and the row then produces no node.
      tablespaceName = null;
    }

    if (tablespaceName == null) {
      return null;
    }

    // There is no filter check here, so every readable tablespace row becomes a node.
    return new DB2Tablespace81Node(connProps, sqlConnection, tablespaceName);
  }

  @Override
  public TableModel createTableModel() {
    Object info = null;
    // Table rows come from TablespaceQuery, not from getQuery's result.
    ArrayList list = TablespaceQuery.listTablespaces(connProps, sqlConnection);
    TableModel model = new Db2TablespacesModel(list);
    return model;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener sg) {
    return initPopupManageFolderMenus.buildTablespaceMenu(sg, Menus.TABLESPACE, DbaToolsDatabase.DB2);
  }
}
