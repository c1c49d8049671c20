/*
 * Hands the owner's request and result to the owner's context handle method when run.
 */
package app.ui;

class AsyncCallTask implements Runnable
{
	final ProcessingTask owner;
	
	AsyncCallTask(ProcessingTask _pt)
	{
		this.owner = _pt;
	}

	@Override
	public void run()
	{
		this.owner.context.handle(this.owner.request, this.owner.result);
	}	
}
