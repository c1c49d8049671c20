/*
 * Thread that keeps receiving client reports for a debug session until end is called, then tells
 * the session host it is disconnected.
 */
package app.ui;

class ReportReceiverThread extends Thread
{
	private volatile boolean stop = false;

	final DebugSession manager;
	
	public ReportReceiverThread( DebugSession manager )
	{
		super( "Report Receiver Thread" );
		
		this.manager = manager;
	}

	public void run()
	{
		String disconnectMsg = Messages.get("ReportReceiver.Msg-DisconnectSessionManager", "Disconnected from Session Manager");

		try
		{
			// The volatile flag lets end take effect from another thread, but only after the
			// current receive call returns.
			while( stop == false )
			{				
				DebuggerSessions.recvClientReports( 
					manager.sessionHost.getConnection(), 
					manager.host, 
					manager.port, 
					manager.clientID, 
					manager );
			}

			manager.sessionHost.onNameChanged( this, disconnectMsg );
		}
		catch( ExecutionException e )
		{
			// An ExecutionException also counts as a disconnect, while a DataStudioException is
			// only logged.
			manager.sessionHost.onNameChanged( this, disconnectMsg );
		}
		catch( DataStudioException e )
		{
			DebugSession.log.error( "Unable to run", e );
		}
	}

	public void end()
	{
		stop = true;
	}
}
