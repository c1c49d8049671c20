/*
 * Schema-tree node for a server's users entry, holding the connection profile, the JDBC connection
 * and the display name. It reports empty database and schema and no table model. Its object is a
 * ServerUser named after the node, wrapped with the server and connection, and its popup is the
 * user menu built for the USER menu type.
 */
package app.ui;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class ServerUsersNode extends BaseTreeNode {

  public ServerUsersNode(ConnectionProfile server, Connection conn, String name) {

    super(name, "TREE_CONN_USERS", "TREE_CONN_USERS");

    this.server = server;
    _name = name;
    _conn = conn;
  }

  /*// BaseTreeNode methods - begin. */

  public ConnectionProfile getServer() {
    return server;
  }

  public Connection getConnection() {
    return _conn;
  }

  /**
   * Both database and schema return an empty string rather than null.
   */
  public String getDatabase() {
    return "";
  }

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
  public Object getObject() {
    // A new ServerUser is built from the node name on every call.
    ServerUser user = new ServerUser(_name);

    return ServerObjectNode.wrapObject(server, _conn, true,
      "USER", user);
  }

  @Override
  public TableModel createTableModel() {
    // The node supplies no table model.
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fac) {
    return initPopupManageMenus.buildUserMenu(fac, Menus.USER, true, DbaToolsDatabase.NONE);
  }

  /*// BaseTreeNode methods - end. */

  /*# Instance Vars - Begin. */

  public final ConnectionProfile server;
  private Connection _conn;

  private String _name;

  /*# Instance Vars - End. */
}
