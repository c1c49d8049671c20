package app.ui;

/**
 * Calls updateLeftPanel() on the owner's owner when run. Being a Runnable, it can be queued for later
 * execution.
 */
class FlushTask implements Runnable
{
	final ChangePanelServerTreeSelectionListener	owner;

	FlushTask(ChangePanelServerTreeSelectionListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		this.owner.owner.updateLeftPanel();
	}
}
