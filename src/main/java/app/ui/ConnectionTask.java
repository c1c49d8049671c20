/*
 * Adapts a debug-run monitor's session to ConnectionHandler: setConnection stores a connection,
 * isOwnedBy rebinds the session to it for any thread, handle starts procedure debugging and
 * release ends the session.
 */
package app.ui;

import java.sql.Connection;

class ConnectionTask implements ConnectionHandler
{
    Connection					conn;
    final DebugRunMonitor				monitor;

    ConnectionTask(DebugRunMonitor monitor)
    {
        this.monitor	= monitor;
    }

    /**
    * @return true, always
    */
    @Override
    public boolean isOwnedBy(Thread target)
    {
        monitor.session.rebindConnection( conn);
        
        return true;
    }


    @Override
    public void setConnection(Connection handle)
    {
        conn	= handle;
    }


    @Override
    public void handle( ProcedureSignature signature)
    {
        monitor.session.debugProcedure( signature);
    }


    @Override
    public void release()
    {
        try
        {
            // A failure to end the session is swallowed, so release never throws it.
            monitor.session.end();
        }
        catch ( DataStudioException ex)
        {
        }
    }
}
