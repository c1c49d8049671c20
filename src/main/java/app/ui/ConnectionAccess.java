/*
 * Static helpers that reach an object's connection or profile through its table reference.
 */
package app.ui;

import java.sql.Connection;

public class ConnectionAccess {

  public static Connection getConnection3(NamedObject obj) {
    return obj.getTableRef().getConnection();
  }

  public static ConnectionProfile getModel(DatabaseObject obj) {
    // Throws ClassCastException when the reference is not a ServerConnection.
    ServerConnection conn = (ServerConnection) obj.getTableRef();
    return conn.getInfo();
  }

}
