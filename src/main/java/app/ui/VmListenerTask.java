/*
 * Waits in the background for a debug target VM to attach through a listening connector on the
 * session's port, reporting progress through the session's listener. Once connected, it installs
 * the session's requests and starts an event thread that is given the done runner. On a timeout or
 * any other failure it ends done and reports a message.
 */
package app.ui;

import com.sun.jdi.connect.Connector;
import com.sun.jdi.connect.TransportTimeoutException;

import java.util.Map;

class VmListenerTask implements Runnable
{

	final StepRunner done;

	final JdiDebugSession launcher;

	VmListenerTask(JdiDebugSession launcher, StepRunner done)
	{
		this.launcher = launcher;
		this.done = done;
	}

	public void run()
	{
		try
		{
			launcher.listener.onNameChanged(this, Messages.getFormatted("ExecutionManager.Msg-Listening",
							"Listening on {0}:{1} for VM to connect...", launcher.hostAddress, Integer.valueOf(launcher.port)));

			// Starts from the connector's default arguments and overrides only the port and the
			// timeout, both as strings.
			Map configuration = launcher.connector.defaultArguments();
			((Connector.Argument) configuration.get("port")).setValue(
					String.valueOf(launcher.port));
			((Connector.Argument) configuration.get("timeout")).setValue(
					String.valueOf(JdiDebugSession.timeout));

			// Blocks until a VM connects or the timeout runs out; the result is stored on the
			// session for later steps.
			launcher.vm = launcher.connector.accept(configuration);
			launcher.listener.onNameChanged(this, Messages.get("ExecutionManager.Msg-Connected",
							"Connected to VM"));
			// Requests are installed before the event thread is created and started.
			launcher.installRequests();

			launcher.listenerThread = new JdiEventThread(launcher, done);
			launcher.listenerThread.start();
		}
		catch (TransportTimeoutException e)
		{
			// A timeout ends done and reports to the user; other failures do the same below.
			done.end();
			// The timeout message is shown after done.end has already run.
			launcher.listener.onNameChanged(this,Messages.get("ExecutionManager.Msg-ConnectionTimeout",
							"Timeout waiting for connection. Please try again."));
			
		}
		catch (Exception e)
		{
			// The full exception is logged at debug level, and its text also fills the {0} slot of
			// the user message.
			JdiDebugSession.LOG.debug("Unable to start", e);
			done.end();
			launcher.listener.onNameChanged(this, Messages.getFormatted("ExecutionManager.Msg-UnableToStart",
							"Unable to start: {0}", e));
		}
	}
}
