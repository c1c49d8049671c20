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
		// The toolbar returns to idle before the saving flag is cleared.
		owner.owner.toolBar.setIdleState();
		owner.owner.setSaving(false);
	}
}
