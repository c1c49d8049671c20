/*
 * Schema-tree node for one view, whose children are a column folder and an indexes folder built
 * from the same server, connection, schema and view name. The node tags itself with a
 * database-kind property, offers the view as a VIEW descriptor through getObject, and builds its
 * popup from the shared view menu.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class DbViewTreeNode extends CachedListNode
{
  public final ConnectionProfile server;
  
  private Connection _conn = null;
  private String _database = "";
  private String _schema = "";
  private String _name = "";

  
  ///////////////////////////////////////////////////////////////////////////////////////////
  // Construction
  //
  public DbViewTreeNode(ConnectionProfile server, Connection conn, String db, String schema, String name)
  {
    super(name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");

    this.server = server;
    
    _name = name;
    _database = db;
    _schema = schema;
    _conn = conn;
    
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }
  

  ///////////////////////////////////////////////////////////////////////////////////////////
  // Helpers
  //
  public ConnectionProfile getServer()
  {
    return server;
  }

  public Connection getConnection()
  {
    return _conn;
  }

  public String getDatabase()
  {
    return _database;
  }

  public String getSchema()
  {
    return _schema;
  }

  public String getObjectName()
  {
    return _name;
  }


  ///////////////////////////////////////////////////////////////////////////////////////////
  // Node implementation
  // 
  public String toString()
  {
    // The label is formatted by the connection profile from schema and name, so its form depends
    // on server.
    return server.getSchemaDisplayName(_schema, _name);
  }

  public void populate(ArrayList kids)
  {
    // Children are appended to the supplied list in this order, columns first; the database name
    // is not passed to either folder.
    kids.add(new Db2ColumnFolderList(server, _conn, _schema, _name));
    kids.add(new Db2IndexesFolder(server, _conn, _schema, _name));
  }

  public Object getObject()
  {
    return DbObjectInfo2.create(true, "VIEW", new ViewEntry(_database, _schema, _name), server, _conn);
  }

  public TableModel createTableModel()
  {
    // No table model is offered; callers receive null.
    return null;
  }

  public JPopupMenu createPopupMenu(FrameActionListener sg)
  {
    return initPopupSchemaMenus.buildViewMenu(sg, true, false, false, DbaToolsDatabase.DB2i, false);
  }
}
