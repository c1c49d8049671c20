/*
 * A Runnable holding a TableEditorThread and a string. run passes the string to
 * setCommandStatusText on that thread's owner.
 */
package app.ui;

/**
 * Shows a status text on the table data editor from the event dispatch thread.
 */
class TextRunnable implements Runnable
{
	final TableEditorThread owner;
	final String text;

	TextRunnable(TableEditorThread thread, String text)
	{
		this.owner = thread;
		this.text = text;
	}

	public void run()
	{
		owner.owner.setCommandStatusText(text);
	}
}
