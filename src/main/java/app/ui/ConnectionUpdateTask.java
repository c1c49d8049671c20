/*
 * Applies a connection outcome to a ProcedureDebugPanel. On success it swaps in the profile and
 * connection and closes the target query window. In either case it updates the toolbar, so session
 * must be non-null even when not connected.
 */
package app.ui;

import java.sql.Connection;

class ConnectionUpdateTask implements Runnable {
  final boolean connected;
  final ConnectionProfile session;
  final Connection connection; 
  final ProcedureDebugPanel owner;
  
  ConnectionUpdateTask(ProcedureDebugPanel owner, boolean connected, ConnectionProfile session, Connection connection) {
    this.owner = owner;
    this.connected = connected;
    this.session = session;
    this.connection = connection;
  }
  
  @Override
  public void run() {
    if (connected) {
      owner.profile = session;
      owner._conn = connection;
      owner.closeTargetQueryWindow();
    }
    owner.toolBar.setConnectionInfo(session.sessionId, connected);
  }
}
