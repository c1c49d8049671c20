/*
 * Tree node that groups management entries for one connection profile and is tagged as a DB2
 * database through a property. It yields a single current-activity child that shares this node's
 * owner and JDBC connection, and its table model is a GeneralNodeModel built with null.
 */
package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.db2.DB2CurrentActivityNode;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class ConnectionMaintenanceNode extends CachedListNode {

  public final ConnectionProfile owner;

  private Connection _conn = null;

  public ConnectionMaintenanceNode(ConnectionProfile owner, Connection conn) {
    super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
    this.owner = owner;
    this._conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return SchemaStrings.management;
  }

  @Override
  public void populate(ArrayList addTo) {
    // A new child is built on every populate call, using the same owner and connection this node
    // was given.
    addTo.add(new DB2CurrentActivityNode(owner, _conn));
  }

  @Override
  public TableModel createTableModel() {
    return new GeneralNodeModel(null);
  }

}
