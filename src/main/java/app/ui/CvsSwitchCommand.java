/*
 * Runs a recursive CVS update that moves the manager's files to one revision, using the manager's
 * global options; the same revision string appears in the task title.
 */
package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.update.UpdateCommand;

/**
 * Switches the files to the given revision.
 */
class CvsSwitchCommand extends CvsCommandTask
{
    final String revision;
    /**
     * Kept alongside the reference handed to the superclass because execute reads both the file
     * list and the global options from it.
     */
    final CvsManager fileSource;

	/**
	 * Constructor. */
	CvsSwitchCommand(CvsManager fileSource, String revision)
	{
		super(fileSource);

		this.fileSource = fileSource;
		this.revision = revision;
	}
	
	/**
	 * Execute the command. */
	@Override
	public void execute(Client client) throws CommandException, AuthenticationException
	{
		UpdateCommand command = new UpdateCommand();
		command.setFiles(fileSource.getFiles());
		command.setRecursive(true);
		command.setPruneDirectories(true);
		command.setBuildDirectories(true);
		// Updating by revision fetches that tag or revision instead of the head; pruning and
		// building directories remove empty ones and create missing ones.
		command.setUpdateByRevision(revision);
		
		client.executeCommand(command, fileSource.createGlobalOptions());
	}

	/**
	 * Gets the command title. */
	@Override
	public String getTitle()
	{
		return Messages.getFormatted("CVSManager.titleSwitch", "Switch to {0}", revision);
	}
	
}
