/*
 * Represents one Oracle varying array type as a leaf of the schema tree. It keeps the database,
 * schema and type name, so getObject can wrap them as an ARRAY_TYPE object for actions. The label
 * comes from the connection profile's schema display name, and there is no table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;
import app.ui.ArrayTypeInfo;

public class OraArrayTypeNode extends BaseTreeNode
{
  public final ConnectionProfile context;

  private Connection _conn = null;
  private String _name = null;
  private String _schema = null;
  private String _database = null;

  /**
   * The proc parameter carries the array type name and becomes the node label and _name.
   */
  public OraArrayTypeNode(ConnectionProfile context, Connection conn, String database, String schema, String proc)
  {
    super(proc, "TREE_CONN_ARRAYTYPE", "TREE_CONN_ARRAYTYPE");
    this.context = context;
    _conn = conn;
    _name = proc;
    _schema = schema;
    _database = database;
  }

  public ConnectionProfile getContext(){ return context; }


  public Connection getConnection(){ return _conn; }
  /**
   * Returns the profile's database, while getObject uses the _database given to the constructor.
   */
  public String getDatabase() { return context.getDatabase(); }
  public String getSchema(){ return _schema; }
  public String getObjectName(){ return _name; }

  @Override
  public String toString()
  {
    // The profile decides how schema and name are joined for display, for example whether the
    // schema is shown at all.
    return context.getSchemaDisplayName(_schema, _name);
  }

  @Override
  public Object getObject()
  {
    Object proc = null;

    boolean enabled = true;
    String objectType = "ARRAY_TYPE";
    // The type is identified by database, schema and name and wrapped under type ARRAY_TYPE,
    // always marked enabled.
    ArrayTypeInfo id = new ArrayTypeInfo(_database, _schema, _name);
    proc = DbObjectInfo2.create(enabled, objectType, id, context, _conn);

    return proc;
  }

  @Override
  public TableModel createTableModel()
  {
    // A single type has no table view, so null is returned.
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaMenus.buildArrayTypeMenu(listener, DbaToolsDatabase.ORACLE);
  }
}
