/*
 * Runnable posted by the session tree selection listener. Running it refreshes the DbaSessionPanel
 * that listener belongs to.
 */
package app.ui;

class DbaSessionPanelRefreshTask implements Runnable
{
	final DbaSessionPanelSessionTreeSelectionListener owner;
	DbaSessionPanelRefreshTask(DbaSessionPanelSessionTreeSelectionListener owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Delegates to the refresh of the listener's own owner.
		owner.owner.refresh();
	}
}
