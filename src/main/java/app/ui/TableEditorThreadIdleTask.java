/*
 * Returns a TableEditorThread's editor to idle by putting the toolbar in its idle state and then
 * turning the saving flag off; it mirrors TableEditorThreadRunningTask.
 */
package app.ui;

class TableEditorThreadIdleTask implements Runnable
{
	final TableEditorThread owner;

	TableEditorThreadIdleTask(TableEditorThread thread)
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
