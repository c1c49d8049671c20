/*
 * Background task that deletes the host's selected files through Subversion. execute passes the
 * inherited operation to createWcClient and runs doDelete on each file in turn. createOperation
 * builds an SvnEventHandler over the given output dialog, and getTitle supplies the localized
 * "Delete" caption.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

class FileDialogHostSvnDeleteTask extends BackgroundTask3
{
    final FileDialogHost fileActions;

	FileDialogHostSvnDeleteTask(FileDialogHost svnFileActions)
	{
		super(svnFileActions);
        this.fileActions = svnFileActions;
	}

	protected void execute() throws SVNException
	{
		SVNWCClient client = fileActions.createWcClient(operation);
		File[] files = fileActions.getFiles();
		for (File file : files)
		{
			// Forces removal of each file and also deletes it from disk; this is not a dry run. A
			// failure stops the loop, and files already processed stay deleted.
			client.doDelete(file, true, true, false);
		}
	}

	public String getTitle()
	{
		return Messages.get("SVNManager.titleDelete", "Delete");
	}

	protected SvnEventHandlerBase createOperation(OutputDialog dialog)
	{
		return new SvnEventHandler(dialog);
	}
}
