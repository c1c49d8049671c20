/*
 * Restarts a Derby network server described by a ServerConfig: optionally shuts it down,
 * optionally starts it, runs a follow-up task, then saves the manager. Each phase marks the server
 * stale and notifies listeners before acting, and one final notification runs on both success and
 * failure.
 */
package app.ui;

import java.io.PrintWriter;
import java.net.InetAddress;

import org.apache.derby.drda.NetworkServerControl;

class ServerRestartTask implements Runnable
{
  final boolean stopFirst;
  final ServerConfig server;
  final boolean startAfter;
  final Runnable afterTask;
  final ServerServiceManager manager;

  ServerRestartTask(ServerServiceManager manager, boolean stopFirst, ServerConfig server, boolean startAfter, Runnable afterTask)
  {
    this.manager = manager;
    this.stopFirst = stopFirst;
    this.server = server;
    this.startAfter = startAfter;
    this.afterTask = afterTask;
  }

  @Override
  public void run()
  {
    NetworkServerControl control;

    try
    {
      if ( stopFirst && server.isStarted() )
      {
        server.setStale(true);
        manager.notifyServiceChanged(server);
        manager.shutdownService(server);
        server.setStarted(false);
      }
      if ( startAfter && !server.isStarted() )
      {
        server.setStale(true);
        manager.notifyServiceChanged(server);
        // Binds to the configured host and port and logs to the server's log file; waitForServer's
        // result becomes the started flag.
        control = new NetworkServerControl(InetAddress.getByName(server.getHost()), server.getPort());
        control.start(new PrintWriter(server.getLogFile()));
        server.setStarted(manager.waitForServer(control));
      }
      if ( afterTask != null )
        afterTask.run();
      manager.save();
    }
    catch ( Exception e )
    {
      // A failure in any phase is stored on the server instead of thrown; later phases are
      // skipped, but the final notification still runs.
      server.setException(e);
    }
    manager.notifyServiceChanged(server);
  }
}
