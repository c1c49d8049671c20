/*
 * Represents one DB2 alias as a leaf in the schema tree. The constructor stores the connection
 * profile, the JDBC connection, the alias's schema and name, and the schema and table the alias
 * points to. toString shows the alias with its base table in brackets, and getObject packs the
 * same values into a SYNONYM object. createPopupMenu builds the synonym menu under the alias menu
 * id.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.SynonymInfo;

public class DB2AliasNode
  extends BaseTreeNode
{
  public ConnectionProfile context;
  private Connection _conn = null;
  private String _database = "";
  private String _schema = "";
  private String _name = "";
  private String dbName;
  private String baseTableName = "";
  private String baseSchema = "";
  
  public DB2AliasNode(ConnectionProfile context, Connection conn, String database, String schema, String name, String baseTableName, String baseSchema)
  {
    super(name, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");
    
    this.context = context;
    _database = database;
    _schema = schema;
    _name = name;
    _conn = conn;
    // dbName takes the same database argument as _database, and both are passed to SynonymInfo.
    dbName = database;
    this.baseTableName = baseTableName;
    this.baseSchema = baseSchema;
    
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  public ConnectionProfile getContext() {
    return context;
  }
  
  public Connection getConnection()
  {
    return _conn;
  }
  
  /**
   * Returns the profile's current database, not the database argument given to the constructor.
   */
  public String getDatabase()
  {
    return context.getDatabase();
  }
  
  public String getSchema()
  {
    return _schema;
  }
  
  public String getObjectName()
  {
    return _name;
  }
  
  @Override
  public String toString()
  {
    // With base schema "S" and base table "T" this gives the profile's schema display name plus "
    // [S.T]". Empty base values give " [.]".
    return context.getSchemaDisplayName(_schema, _name) + " [" + baseSchema + "." + baseTableName + "]";
  }
  
  @Override
  public Object getObject()
  {
    // A new SynonymInfo and wrapper are built on every call, so later changes to the fields show
    // up in the next result.
    return DbObjectInfo2.create(true, "SYNONYM", new SynonymInfo(_database, _schema, _name, dbName, baseSchema, baseTableName, 0), context, _conn);
  }
  
  @Override
  public TableModel createTableModel()
  {
    // An alias has no detail table, so null is returned.
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fl)
  {
    return initPopupSchemaMenus.buildSynonymMenu(fl, Menus.ALIAS, false, DbaToolsDatabase.DB2);
  }
}
