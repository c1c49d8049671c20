/*
 * Closes the active document tab of the session's main window, then resets the session's
 * cancelled, finished and restarted flags to false.
 */
package app.ui;

class CloseDocumentTask implements Runnable
{
	final ProcessWorker session;

	CloseDocumentTask(ProcessWorker s)
	{
		session = s;
	}

	@Override
	public void run()
	{
		WorkspaceFrame context = session.task.getMainWindow();
		String docName = context.getDocumentTabs().getActiveDocumentName();
		context.getDocumentTabs().closeSingleDocument(docName);
		session.cancelled = session.finished = session.restarted = false;
	}
}
