/*
 * Runs a repository diff status between two URL and revision pairs on its own thread. Each
 * reported change goes to an SvnDiffStatusHandler bound to this thread, and on success the
 * dialog's status icon is cleared with a blank message. Any exception is logged, printed, and
 * shown both in the dialog's icon area with a failure icon and in an error message box.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;

class DiffStatusThread extends Thread
{

	final SVNURL sourceUrl;

	final SVNRevision sourceRevision;

	final SVNURL targetUrl;

	final SVNRevision targetRevision;

	final RepositoryDiffDialog panel;

	DiffStatusThread(RepositoryDiffDialog panel, SVNURL sourceUrl, SVNRevision sourceRevision, SVNURL targetUrl,
			SVNRevision targetRevision)
	{
		this.panel = panel;
		this.sourceUrl = sourceUrl;
		this.sourceRevision = sourceRevision;
		this.targetUrl = targetUrl;
		this.targetRevision = targetRevision;
	}

	@Override
	public void run()
	{
		try
		{
			panel.context.createDiffClient(null).doDiffStatus(sourceUrl, sourceRevision, targetUrl, targetRevision, true, true,
					new SvnDiffStatusHandler(this));

			panel.showIconDialog(null, " ");
		}
		catch (Exception e)
		{
			RepositoryDiffDialog.logger.logError(e);

			e.printStackTrace();
			panel.showIconDialog(IconLoader.loadElegantIcon("vc/failed.png"), e.getMessage());

			GuiUtils.showErrorMessage(panel, e.getMessage());

		}
	}
}
