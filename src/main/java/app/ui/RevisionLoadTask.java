/*
 * Background task that loads the CVS revision log for its owner's file. process stores the result
 * in the owner's logInfo. success shows either the revision list or, when no log was returned, the
 * request's raw text. Errors go to the owner's handleFailure with the request's text.
 */
package app.ui;

class RevisionLoadTask extends BackgroundTask
{
	final BufferedLog request;
	final CvsHistoryPanel owner;
	
	RevisionLoadTask(CvsHistoryPanel owner, String title, BufferedLog request)
	{
		super( title);
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void process() throws Exception
	{
		owner.logInfo = owner.cvsRoot.getLog(owner.file, request);
	}

	@Override
	public void success()
	{
		if (owner.logInfo == null)
			owner.commentArea.setText(request.getContent());
		else
			owner.model.setList(owner.logInfo.getRevisionList());
		// Replaces the title with a single space once loading is done.
		owner.setTitle(null, " ");
	}

	@Override
	public void error(Throwable x)
	{
		owner.handleFailure(this, x, request.toString());
	}
}
