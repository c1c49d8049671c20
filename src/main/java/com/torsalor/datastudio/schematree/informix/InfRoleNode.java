/*
 * Represents a single database role in the tree. It stores the database, schema and role name it
 * was given, and shows the bare role name. Through getObject it packs these into a RoleItem,
 * wrapped by DbObjectInfo2 under the DATABASE_ROLE type, for code that acts on the role. Its popup
 * comes from the shared role menu builder.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;
import app.ui.RoleItem;

public class InfRoleNode extends BaseTreeNode
{
  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _name = null;
  private String _database = null;
  private String _schema = null;
  
  /**
   * name is also the label handed to the base node. InfRolesNode always passes an empty schema
   * here.
   */
  public InfRoleNode(ConnectionProfile connProps, Connection conn,
                     String database, String schema, String name)
  {
    super(name, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
    context = connProps;
    _conn = conn;
    _name = name;
    _database = database;
    _schema = schema;
  }
  
  public ConnectionProfile getContext()
  {
    return context;
  }

  public Connection getConnection()
  {
    return _conn;
  }

  /** 
   * @return String
   */
  public String getDatabase()
  {
    return _database;
  }
  
  /** 
   * @return String
   */
  public String getSchema()
  {
    return _schema;
  }

  /** 
   * @return String
   */
  public String getObjectName()
  {
    return _name;
  }

  /** 
   * @return String
   */
  @Override
  public String toString()
  {
    return _name;
  }

  @Override
  public Object getObject()
  {
    // A new RoleItem and wrapper are built on every call from the current field values; nothing is
    // cached between calls.
    RoleItem item = new RoleItem(_database, _schema, _name);
    return DbObjectInfo2.create(true, "DATABASE_ROLE", item, context, _conn);
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener aListener)
  {
    return initPopupSchemaMenus.buildRoleMenu(aListener, SchemaStrings.role, DbaToolsDatabase.NONE);
  }

}
