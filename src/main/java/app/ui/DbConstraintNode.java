/*
 * Schema-tree leaf for one table constraint, holding the connection details and names it was
 * created with. getObject turns them into a CONSTRAINT descriptor that also names the owning
 * table, and the popup menu comes from the shared constraint menu builder with
 * DbaToolsDatabase.NONE.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class DbConstraintNode extends BaseTreeNode
{
  public ConnectionProfile server;
  
  private Connection _conn;
  private String _database = "";
  private String _schema = "";
  private String _name = "";
  private String _type = "";
  private String _tableName;
  private String tableSchema;
  private String databaseName;
  
  
  ///////////////////////////////////////////////////////////////////////////////////////////
  // Construction
  //
  public DbConstraintNode(ConnectionProfile server, Connection conn, String db, String schema, String name, String tableName, String type)
  {
    super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");

    this.server = server;
    _database = db;
    _conn = conn;
    _schema = schema;
    _name = name;
    _type = type;
    _tableName = tableName;
    
    // The table's schema and database are taken from the constraint's own, so getObject places the
    // table in the same schema and database.
    this.tableSchema = schema;
    this.databaseName = db;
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

  public String getTableName()
  {
    return _tableName;
  }

  public String getTableSchema()
  {
    return tableSchema;
  }
  
  
  ///////////////////////////////////////////////////////////////////////////////////////////
  // BaseTreeNode implementation
  // 
  public String toString()
  {
    // Shows the bare name, with no schema prefix.
    return _name;
  }

  public Object getObject()
  {
    // A new descriptor is built on every call; the constraint info carries only its name plus 0
    // and an empty string, and is tied to its table through databaseName, tableSchema and
    // _tableName.
    ConstraintInfo ci = new ConstraintInfo(_name, 0, "");
    ci.table = new TableInfo2(databaseName, tableSchema, _tableName);
    return DbObjectInfo2.create(true, "CONSTRAINT", ci, server, _conn);
  }

  public TableModel createTableModel()
  {
    // No table model is offered for this node; callers receive null.
    return null;
  }

  public JPopupMenu createPopupMenu(FrameActionListener sg)
  {
    return initPopupSchemaMenus.buildConstraintMenu(sg, DbaToolsDatabase.NONE);
  }
}
