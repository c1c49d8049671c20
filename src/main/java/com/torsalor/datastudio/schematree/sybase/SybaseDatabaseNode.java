/*
 * Represents one Sybase database in the connection tree and builds its child folders on demand.
 * populate adds one folder per object type, each gated by the session's inclusion check on that
 * folder's NAME. Two folders have an extra gate: extended stored procedures appear only for
 * sybsystemprocs, and functions only when the session passes a version check. Every child shares
 * this node's session and connection and receives the database name. getObject wraps a
 * DatabaseInfo for actions on the database, and the node itself has no grid.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseInfo;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;

public class SybaseDatabaseNode extends CachedListNode
{
  public final ConnectionProfile session;
  /**
   * The database name also serves as the node label and object name; the schema is always empty at
   * this level.
   */
  private String database = "";
  private Connection _conn = null;
  
  public SybaseDatabaseNode(ConnectionProfile session, Connection conn, String database)
  {
    super(database, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");
    this.session = session;
    this.database = database;
    this._conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
  }
  
  public ConnectionProfile getSession()
  {
    return this.session;
  }
  
  public Connection getConnection()
  {
    return this._conn;
  }
  
  public String getDatabase()
  {
    return this.database;
  }
  
  public String getSchema()
  {
    return "";
  }
  
  public String getObjectName()
  {
    return this.database;
  }
  
  @Override
  public String toString()
  {
    return this.database;
  }
  
  @Override
  public void populate(ArrayList items)
  {
    // The order of the add calls sets the order of the children in the list. A type the session
    // excludes is simply left out.
    if (this.session.isObjectIncluded(SybaseTablesNode.NAME)) {
      items.add(new SybaseTablesNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseSystemTablesNode.NAME)) {
      items.add(new SybaseSystemTablesNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseViewsNode.NAME)) {
      items.add(new SybaseViewsNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseIndexesNode.NAME)) {
      // Indexes and triggers are created with true, an empty schema and a null final argument,
      // unlike the database-only constructors of the other folders.
      items.add(new SybaseIndexesNode(true, this.session, this._conn, this.database, "", null));
    }
    if (this.session.isObjectIncluded(SybaseTriggersNode.NAME)) {
      items.add(new SybaseTriggersNode(true, this.session, this._conn, this.database, "", null));
    }
    if (this.session.isObjectIncluded(SybaseProceduresNode.NAME)) {
      items.add(new SybaseProceduresNode(this.session, this._conn, this.database));
    }
    // equals is case-sensitive, so only a database named exactly sybsystemprocs gets this folder;
    // for example, SYBSYSTEMPROCS does not.
    if (this.database.equals("sybsystemprocs")) {
      if (this.session.isObjectIncluded(SybaseExtStoredProceduresNode.NAME)) {
        items.add(new SybaseExtStoredProceduresNode(this.session, this._conn, this.database));
      }
    }
    // Functions are offered only when isSybaseAseVersion(4, VERSION_15_0) holds; otherwise the
    // folder is skipped even if the session includes it.
    if (this.session.isSybaseAseVersion(4, ConnectionProfile.VERSION_15_0)) {
      if (this.session.isObjectIncluded(SybaseFunctionsNode.NAME)) {
        items.add(new SybaseFunctionsNode(this.session, this._conn, this.database));
      }
    }
    if (this.session.isObjectIncluded(SybaseUDDTsNode.NAME)) {
      items.add(new SybaseUDDTsNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseDefaultsNode.NAME)) {
      items.add(new SybaseDefaultsNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseRulesNode.NAME)) {
      items.add(new SybaseRulesNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseSegmentsNode.NAME)) {
      items.add(new SybaseSegmentsNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseUsersNode.NAME)) {
      items.add(new SybaseUsersNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseGroupsNode.NAME)) {
      items.add(new SybaseGroupsNode(this.session, this._conn, this.database));
    }
    if (this.session.isObjectIncluded(SybaseRolesNode.NAME)) {
      items.add(new SybaseRolesNode(this.session, this._conn, this.database));
    }
  }
  
  @Override
  public Object getObject()
  {
    // Only the database name is set; the other info fields are an empty string and three false
    // flags.
    DatabaseInfo di = new DatabaseInfo(this.database, "", false, false, false);
    
    return ServerObjectNode.wrapObject(this.session, this._conn, true, "DATABASE", di);
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaMenus.buildDatabaseMenu(listener, true, DbaToolsDatabase.SYBASE);
  }
}
