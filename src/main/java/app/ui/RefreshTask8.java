package app.ui;

class RefreshTask8 implements Runnable
{
	final DbaSessionPanelSessionTreeSelectionListener owner;
	RefreshTask8(DbaSessionPanelSessionTreeSelectionListener owner)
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
