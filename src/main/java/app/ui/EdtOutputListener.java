/*
 * Forwards a ScriptRunner's start, finish, error and print callbacks to Swing by wrapping each in
 * a task that holds this listener. SwingUtilities.invokeLater queues each task to run later on the
 * event dispatch thread, in the order the calls were made.
 */
package app.ui;

import javax.swing.SwingUtilities;

class EdtOutputListener extends ScriptRunner
{
	final ScriptorPanel owner;
	
	EdtOutputListener( ScriptorPanel _owner, String script )
	{
		super(script);
		
		this.owner = _owner;
	}

	/* (non-Javadoc)
	 * @see app.ui.ScriptRunner#onStart()
	 */
	@Override
	public void onStart()
	{
		EdtOutputListenerDeferredRunner task = new EdtOutputListenerDeferredRunner(this);
		SwingUtilities.invokeLater(task);
	}

	/* (non-Javadoc)
	 * @see app.ui.ScriptRunner#onFinish()
	 */
	@Override
	public void onFinish()
	{
		EdtOutputListenerFinishTask refresh = new EdtOutputListenerFinishTask(this);
		
		SwingUtilities.invokeLater(refresh);
	}

	/* (non-Javadoc)
	 * @see app.ui.ScriptRunner#error(java.lang.Throwable)
	 */
	@Override
	public void error(Throwable e)
	{
		// The throwable is captured in the task so it can still be reported after this call has
		// returned.
		ThrowableLogTask logr = new ThrowableLogTask(this, e);
		SwingUtilities.invokeLater(logr);
	}

	/* (non-Javadoc)
	 * @see app.ui.ScriptRunner#print(java.lang.String)
	 */
	@Override
	public void print(String message)
	{
		MessageRunner logr = new MessageRunner(this, message);
		SwingUtilities.invokeLater(logr);
	}
}
