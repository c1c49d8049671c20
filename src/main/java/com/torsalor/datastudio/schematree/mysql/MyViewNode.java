/*
 * Represents one MySQL view in the schema tree as an expandable node. When expanded, populate adds
 * a columns folder and an indexes folder for the view, and both reuse this node's connection,
 * database and name. MySQL has no separate schema level here, so an empty string is passed
 * wherever a schema is expected. getObject wraps the view as a VIEW object for actions, and there
 * is no table view of its own.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;
import app.ui.ViewEntry;

public class MyViewNode extends CachedListNode
{
  public ConnectionProfile context;
            private Connection _conn;

  private String _database;
  private String _name;

    public MyViewNode(ConnectionProfile context, Connection conn,
                      String database, String name)
  {
    super(name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
    this.context = context;
    _database = database;
    _name = name;
      _conn = conn;

    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    public ConnectionProfile getContext(){ return context; }
            public Connection getConnection(){ return _conn; }
    public String getDatabase(){ return _database; }
    /**
     * Always empty; the same empty schema is passed to MyColumnsNode and ViewEntry.
     */
    public String getSchema(){ return ""; }
    public String getObjectName(){ return _name; }

  @Override
  public String toString(){ return _name; }

  @Override
  public void populate(ArrayList list)
  {
    // Children are added in list order, columns first and indexes second, and both are keyed by
    // the view name.
    list.add(new MyColumnsNode(context, _conn, _database, "", _name, false));
      list.add(new MyIndexesNode(context, _conn, _database, _name));
  }

  @Override
  public Object getObject()
  {
    String viewType = "VIEW";

    // Database, empty schema and view name identify the view; the object is created under type
    // VIEW and always marked enabled.
    ViewEntry sch = new ViewEntry(_database, "", _name);
    boolean enabled = true;

    Object viewObj = DbObjectInfo2.create(enabled, viewType, sch, context, _conn);
    return viewObj;
  }

  @Override
  public TableModel createTableModel()
  {
    // A view node has no table view; its details come from the child folders.
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    // The boolean flags are passed as given to the shared view menu builder, together with the
    // MySQL database type.
    return initPopupSchemaMenus.buildViewMenu(listener, false, false, false, DbaToolsDatabase.MYSQL, false);
  }
}
