package app.ui;

/**
 * This runnable is invoked when script starts. Basically just 
 * resets the debugger if it is present and sets appropriate status
 * on the screen.
 *
 */
class ScriptStartRunnable implements Runnable 
{
	final ScriptRunThread owner;
	
    ScriptStartRunnable (ScriptRunThread owner)
    {
    	this.owner = owner;
    }
    
	@Override
	public void run()  
	{	
		owner.window.reset ();
		
		// The debugger may be absent, so it is stopped only when one exists.
		if (owner.window.debugger != null)
    		owner.window.debugger.stop ();
		
		MemoryException.isLowMemory();
		
		// The status is set last, after the window reset and debugger stop.
		owner.showStatus 
		(
			app.ui.Messages.get ("DebuggeeThread.statusExecutingScript",
				" Executing script ..."), false
		);		
	}
}
