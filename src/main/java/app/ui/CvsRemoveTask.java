/*
 * CVS task that removes the manager's selected files recursively. The command deletes local copies
 * before removing them and has its ignore-locally-existing-files option set. Global options come
 * from the manager, and shouldRefresh returns false, so no refresh follows a delete.
 */
package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.remove.RemoveCommand;

class CvsRemoveTask extends CvsCommandTask {

  CvsRemoveTask(CvsManager context) {
    super(context);

    this.context = context;
  }

  @Override
  public void execute(Client client) throws CommandException, AuthenticationException {

    RemoveCommand command = new RemoveCommand();
    command.setFiles(context.getFiles());
    command.setRecursive(true);
    command.setDeleteBeforeRemove(true);
    command.setIgnoreLocallyExistingFiles(true);

    client.executeCommand(command, context.createGlobalOptions());
  }

  @Override
  public String getTitle() {
    return Messages.get("CVSManager.titleDelete",
      "Delete");
  }

  @Override
  public boolean shouldRefresh() {
    return false;
  }

  final CvsManager context;
}
