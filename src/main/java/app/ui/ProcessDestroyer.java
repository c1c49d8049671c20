/*
 * Runnable that destroys the debugger held by the given debug panel.
 */
package app.ui;

class ProcessDestroyer implements Runnable
{
	ProcessDestroyer(ProcedureDebugPanel _owner)
	{
		owner = _owner;
	}
	@Override
	public void run()
	{
		owner.debugger.destroy();
	}
	final ProcedureDebugPanel owner;
}
