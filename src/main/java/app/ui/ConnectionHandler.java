/*
 * Contract for receiving a JDBC connection, checking thread ownership, releasing, and handling a
 * procedure signature.
 */
package app.ui;

import java.sql.Connection;

public interface ConnectionHandler {

  void setConnection(Connection conn);

  boolean isOwnedBy(Thread thread);

  void release();

  void handle(ProcedureSignature sig);

}
