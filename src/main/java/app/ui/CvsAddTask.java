/*
 * Runs a CVS add command on the files the CvsManager supplies, using the manager's global options.
 * The manager is kept in its own field and also passed to the superclass.
 */
package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.add.AddCommand;

class CvsAddTask extends CvsCommandTask {

	final CvsManager context;


	CvsAddTask(CvsManager context) {
		super(context);
		this.context = context;
	}


	@Override
	public void execute(Client client) throws CommandException, AuthenticationException {
		AddCommand cmd = new AddCommand();
		cmd.setFiles(context.getFiles());
		client.executeCommand(cmd, context.createGlobalOptions());
	}


	@Override
	public String getTitle() {
		return Messages.get("CVSManager.titleAdd", "Add");
	}

}
