/*
 * Marks the thread's editor as busy by putting the toolbar in its running state first and then
 * calling setSaving(true), the reverse of TableEditorThreadIdleTask.
 */
package app.ui;

class TableEditorThreadRunningTask implements Runnable
{
	final TableEditorThread editorThread;

	TableEditorThreadRunningTask(TableEditorThread editorThread)
	{
		this.editorThread = editorThread;
	}

	@Override
	public void run()
	{
		editorThread.owner.toolBar.setRunningState();
		editorThread.owner.setSaving(true);
	}
}
