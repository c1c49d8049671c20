/*
 * Runs a CVS unedit command over the manager's files with its global options, as a task titled
 * from the message bundle that asks for no refresh afterwards.
 */
package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.unedit.UneditCommand;

class UneditAction extends CvsCommandTask {
	final CvsManager owner;

	UneditAction(CvsManager context) {
		super(context);
		this.owner=context;
	}

	@Override
	public void execute(Client client) throws CommandException, AuthenticationException {
		// installReadOnlyHandler runs before each new command is built.
		CvsManager.installReadOnlyHandler();
		UneditCommand command = new UneditCommand();
		// The files are read from the owner when the task runs, not when it is built.
		command.setFiles(owner.getFiles());
		client.executeCommand(command, owner.createGlobalOptions());
	}

	@Override
	public String getTitle() {
		return Messages.get("CVSManager.titleUnedit", "CVS Unedit");
	}

	@Override
	public boolean shouldRefresh() {
		return false;
	}
}
