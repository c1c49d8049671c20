/*
 * Represents one MySQL stored procedure in the tree, keeping the connection, database and
 * procedure name it was created with. Its populate method adds a columns folder and an indexes
 * folder, both keyed by the procedure name. getObject wraps a StoredProcedure description for
 * shared object handling, while createTableModel returns null.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

public class MyProcedureNode extends BaseTreeNode {
  public ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _name;

  public MyProcedureNode(ConnectionProfile context, Connection conn, String database, String name) {
    super(name, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
    this.context = context;
    _database = database;
    _name = name;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }
  public ConnectionProfile getContext() {
    return context;
  }
  public Connection getConnection() {
    return _conn;
  }
  public String getDatabase() {
    return _database;
  }
  public String getSchema() {
    return "";
  }
  public String getObjectName() {
    return _name;
  }
  @Override
  public String toString() {
    return _name;
  }
  public void populate(ArrayList nodes) {
    // The procedure name goes into the table-name position of both folders, and the columns folder
    // gets false as its final flag, where MyTableNode passes true.
    nodes.add(new MyColumnsNode(context, _conn, _database, "", _name, false));
    nodes.add(new MyIndexesNode(context, _conn, _database, _name));
  }
  @Override
  public Object getObject() {
    // Only database and name are known here, so the remaining StoredProcedure fields are filled
    // with empty strings.
    return DbObjectInfo2.create(true, "PROCEDURE", new StoredProcedure(_database, "", _name, "", "", "", "", ""), context, _conn);
  }
  @Override
  public TableModel createTableModel() {
    return null;
  }
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lsnr) {
    return initPopupSchemaMenus.buildProcedureMenu(lsnr, false, false, false, true, false, false, false, DbaToolsDatabase.MYSQL, false);
  }
}
