/*
 * Runs a recursive CVS update over the manager's files and then refreshes the manager's view.
 * execute builds the command from the manager's file list and global options. refresh adds the
 * view refresh after the inherited refresh.
 */
package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.update.UpdateCommand;

/**
 * Task for executing CVS update command.
 */
class CvsUpdateTask extends CvsCommandTask {
  final CvsManager manager;

  CvsUpdateTask(CvsManager context) {
    super(context);
    manager = context;
  }

  public void execute(Client client) throws CommandException, AuthenticationException {
    // collectGarbage runs before and after the command. If executeCommand throws, the second call
    // is skipped.
    MemoryException.collectGarbage();

    UpdateCommand command = new UpdateCommand();
    command.setFiles(manager.getFiles());
    command.setRecursive(true);
    command.setPruneDirectories(true);
    command.setBuildDirectories(true);
    client.executeCommand(command, manager.createGlobalOptions());

    MemoryException.collectGarbage();
  }

  /**
   * Returns the title of this task.
   * 
   * @return task title
   */
  public String getTitle() {
    return Messages.get("CVSManager.titleUpdate", "Update");
  }

  /**
   * Refreshes the view after the update.
   */
  protected void refresh() {
    super.refresh();
    manager.refreshView();
  }
}
