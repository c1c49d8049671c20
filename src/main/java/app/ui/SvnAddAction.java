/*
 * Adds the manager's files to version control as a background task. A file the helper already
 * reports as versioned is only logged, and every other file is passed to the working-copy client's
 * doAdd. The client is created from the inherited operation, and the messages go to the inherited
 * context.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

class SvnAddAction extends BackgroundTask3
{
	final FileDialogHost manager;

	SvnAddAction(final FileDialogHost manager)
	{
		super(manager);
		this.manager = manager;
	}

	@Override
	protected void execute() throws SVNException
	{
		final SVNWCClient client = this.manager.createWcClient(this.operation);
		final SvnClientHelper client2 = new SvnClientHelper(this.manager.getFolderContext());

		for (File f : this.manager.getFiles())
		{
			if (VersionStatus.isVersioned(client2.openFile(this.manager.getFrame(), f, false)))
			{
				this.context.log(Messages.get("SVNManager.alreadyAdded", "Already under version control"));
			}
			else
			{
				client.doAdd(f, false, false, false, true);
			}
		}
	}

	public String getTitle()
	{
		return Messages.get("SVNManager.titleAdd", "Add");
	}

	@Override
	protected SvnEventHandlerBase createOperation(OutputDialog dialog)
	{
		return new SvnEventHandler(dialog);
	}
}
