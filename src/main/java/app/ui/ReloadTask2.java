package app.ui;

class ReloadTask2 implements Runnable
{
	final TableEditorThread editorThread;

	ReloadTask2(TableEditorThread editorThread)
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
