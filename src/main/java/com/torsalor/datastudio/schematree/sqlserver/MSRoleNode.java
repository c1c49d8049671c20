/*
 * Tree node for one SQL Server database role. Expanding it yields a single MSUserMembersNode
 * child, and getObject describes the role as a DATABASE_ROLE RoleItem with an empty schema. It
 * exposes profile, connection, database and name through getters but has no grid of its own.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RoleItem;
import app.ui.DbObjectInfo2;

@SuppressWarnings({"serial"})
public class MSRoleNode extends CachedListNode {
  public final ConnectionProfile context;

  private Connection _conn = null;

  private String _name = null;

  private String _database = null;

  private int roleId;

  public MSRoleNode(ConnectionProfile context, Connection conn, String database, String name, int id) {
    super(name, "TREE_CONN_ROLES", "TREE_CONN_ROLES");

    this.context = context;
    this._conn = conn;
    this._name = name;
    this._database = database;
    this.roleId = id;

    setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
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

  // Roles carry no schema, so an empty string is returned, matching the empty schema passed to
  // RoleItem in getObject.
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

  @Override
  public void populate(ArrayList list) {
    // The only child is built from this node's profile, connection, database and role name.
    list.add(new MSUserMembersNode(context, _conn, _database, _name));
  }

  @Override
  public Object getObject() {
    return DbObjectInfo2.create(true, "DATABASE_ROLE", new RoleItem(_database, "", _name), context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener g) {
    return initPopupSchemaMenus.buildRoleMenu(g, SchemaStrings.role,DbaToolsDatabase.SQLSERVER);
  }
}
