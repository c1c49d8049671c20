/*
 * Background task that updates the controller's files to the repository HEAD at full depth,
 * following externals, and then logs the revision reached. That revision comes from the
 * SvnUpdateEventHandler supplied by createOperation, so execute depends on operation being of that
 * type. After the task, refresh also redraws the controller's view.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

class SvnUpdateAction extends BackgroundTask3
{
	final FileDialogHost controller;

	SvnUpdateAction(final FileDialogHost actions) {
		super(actions);
		controller = actions;
	}

	protected void execute() throws SVNException {
		MemoryException.collectGarbage();
		final SVNUpdateClient client = controller.createUpdateClient(operation);
		client.setIgnoreExternals(false);
		// The two false arguments are SVNKit's allowUnversionedObstructions and depthIsSticky.
		client.doUpdate(controller.getFiles(), SVNRevision.HEAD, SVNDepth.INFINITY, false, false);
		MemoryException.collectGarbage();
		context.log(Messages.getFormatted("SVNManager.updateSuccess", "Updated to revision {0}", ((SvnUpdateEventHandler)operation).getRevision()));
	}

	public String getTitle()
	{
		return Messages.get("SVNManager.titleUpdate", "Update");
	}

	protected SvnEventHandlerBase createOperation(OutputDialog dialog)
	{
		return new SvnUpdateEventHandler(dialog);
	}

	protected void refresh()
	{
		super.refresh();
		controller.refreshView();
	}
}
