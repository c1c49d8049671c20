package app.ui;

class RefreshTask12 implements Runnable
{
	final TableEditorThread owner;

	RefreshTask12(TableEditorThread thread)
	{
		this.owner = thread;
	}

	@Override
	public void run()
	{
		// Editing is stopped before the running flag is cleared.
		owner.owner.grid.stopEditing();
		owner.owner.setRunning(false);
	}
}
