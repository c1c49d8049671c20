/*
 * Represents one MySQL trigger in the tree, keeping the database, the trigger name and the table
 * it belongs to. Its label can include that table. populate adds columns and indexes folders keyed
 * by the trigger name, and getObject wraps a TriggerDef with the table name for shared object
 * handling.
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
import app.ui.TriggerDef;

public class MyTriggerNode extends BaseTreeNode {
  public ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _name;
  private String _tableName;
  private boolean ok;

  public MyTriggerNode(boolean showTable, ConnectionProfile context, Connection conn, String database, String name, String tableName) {
    super(name, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
    this.context = context;
    _database = database;
    _tableName = tableName;
    // The showTable argument only decides the label format in toString.
    ok = showTable;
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
  public String getTableName() {
    return _tableName;
  }
  @Override
  public String toString() {
    String ret = null;
    if(ok) {
      // With the flag set, trigger trg_audit on table orders displays as trg_audit [orders];
      // otherwise it displays as just trg_audit.
      ret = _name+ " ["+_tableName+"]";
    }
    else {
      ret = _name;
    }
    return ret;
  }
  public void populate(ArrayList nodes) {
    // As in MyProcedureNode, the node's own name fills the table-name position of both folders.
    nodes.add(new MyColumnsNode(context, _conn, _database, "", _name, false));
    nodes.add(new MyIndexesNode(context, _conn, _database, _name));
  }
  @Override
  public Object getObject() {
    // Of the TriggerDef fields, only database, name and table name are filled; the rest are empty
    // strings.
    return DbObjectInfo2.create(true, "TRIGGER", new TriggerDef(_database, "", _name, "", _tableName, "", "", ""), context, _conn);
  }
  @Override
  public TableModel createTableModel() {
    return null;
  }
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lsnr) {
    return initPopupSchemaMenus.buildTriggerMenu(lsnr, false, false, false, false, true, DbaToolsDatabase.MYSQL);
  }
}
