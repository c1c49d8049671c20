package app.ui;

class RefreshTask8 implements Runnable
{
	final SelectionListener3 owner;
	RefreshTask8(SelectionListener3 owner)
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
