/*
 * Shows an error dialog saying memory ran too low to display the result set, but only once the
 * runner's stopped flag is set; the dialog's owner is the parent of the runner's host.
 */
package app.ui;

import javax.swing.JOptionPane;

class ProcedureScriptRunnerLowMemoryNotifier implements Runnable
{
	final ProcedureScriptRunner queryThread;

	ProcedureScriptRunnerLowMemoryNotifier(ProcedureScriptRunner thread)
	{
		queryThread = thread;
	}

	@Override
	public void run()
	{
		// The dialog appears only when the thread's stopped flag is set. Otherwise nothing
		// happens.
		if (queryThread.stopped)
		{
			// Both texts go through Messages.get, which takes the English text as its fallback.
			DialogUtils.showMessageWithTitle(queryThread.host.getParent(), Messages.get("ProcQueryThread.msgLowOnMemory", "Very Low On Memory. Unable to display resultset.\nIncrease memory capacity and restart application as described in text results."),
					Messages.get("ProcQueryThread.titleLowOnMemory", "Low On Memory"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
