/*
 * Represents one standalone Oracle stored procedure in the schema tree. Its only child is a
 * Parameters folder that looks up the procedure's arguments with no package filter and with
 * OVERLOAD IS NULL. getObject wraps the procedure in a StoredProcedure for DbObjectInfo2, and
 * createPopupMenu supplies the full procedure menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

public final class OraProcedureNode extends CachedListNode
{
  public final ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _name;
  private String schema;
  private String packageName;
  
  public OraProcedureNode(ConnectionProfile context, Connection connection, String database, String schema, String packageName, String name)
  {
    // Unlike the packaged routine nodes, the key is the bare name, because no overload is kept.
    super(name, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
    this._conn = null;
    this._database = null;
    this._name = null;
    this.schema = null;
    this.packageName = null;
    this.context = context;
    this._conn = connection;
    this._database = database;
    this._name = name;
    this.packageName = packageName;
    this.schema = schema;
  }
  
  public ConnectionProfile getContext()
  {
    return this.context;
  }
  
  public Connection getConnection()
  {
    return this._conn;
  }
  
  public String getDatabase()
  {
    return this._database;
  }
  
  public String getSchema()
  {
    return this.schema;
  }
  
  public String getPackage()
  {
    return this.packageName;
  }
  
  public String getObjectName()
  {
    return this._name;
  }
  
  @Override
  public String toString()
  {
    // The profile decides how the schema and procedure name are combined for display.
    return this.context.getSchemaDisplayName(this.schema, this._name);
  }
  
  @Override
  public void populate(ArrayList nodes)
  {
    // A null package and overload with isFunction 0 and inPackage 0 make OraParametersNode skip
    // the package filter, require OVERLOAD IS NULL, and use ProcedureQueries.findProcedureDefault
    // for its table.
    nodes.add(new OraParametersNode(this.context, this._conn, "", null, this._name, this.schema, 0, null, 0));
  }
  
  @Override
  public Object getObject()
  {
    // Only the database, schema and name are filled in; the remaining five arguments are empty
    // strings.
    StoredProcedure procedure = new StoredProcedure(this._database, this.schema, this._name, "", "", "", "", "");
    return DbObjectInfo2.create(true, "PROCEDURE", procedure, this.context, this._conn);
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    // The flags, ORACLE and the trailing true select the entries of the standalone procedure menu.
    return initPopupSchemaMenus.buildProcedureMenu(listener, true, true, true, true, true, true, true, DbaToolsDatabase.ORACLE, true);
  }
}
