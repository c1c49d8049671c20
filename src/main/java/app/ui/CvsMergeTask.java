/*
 * CVS task that merges the changes between two revisions into the manager's selected files. It
 * runs an update with both merge revisions set, recursing, creating missing directories and
 * pruning empty ones. In dry-run mode the global options ask for no changes, which is the CVS -n
 * flag, and a note saying so is logged after the command returns.
 */
package app.ui;

import java.awt.Window;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.GlobalOptions;
import org.netbeans.lib.cvsclient.command.update.UpdateCommand;

class CvsMergeTask extends CvsCommandTask {

  CvsMergeTask(CvsManager context,
    Window parent, boolean dryRun, String revision1, String revision2) {
    super(context);

    this.context = context;
    this.parentWindow = parent;
    this.dryRun = dryRun;
    this.mergeRevision1 = revision1;
    this.mergeRevision2 = revision2;
  }

  @Override
  public void execute(Client client) throws CommandException, AuthenticationException {

    // The progress monitor is pointed back at the parent window before the command runs, so it is
    // set even if the command then throws.
    monitor.setReturnWindow(parentWindow);

    GlobalOptions options = context.createGlobalOptions();
    options.setDoNoChanges(dryRun);

    UpdateCommand command = new UpdateCommand();
    command.setFiles(context.getFiles());
    command.setRecursive(true);
    command.setPruneDirectories(true);
    command.setBuildDirectories(true);
    command.setMergeRevision1(mergeRevision1);
    command.setMergeRevision2(mergeRevision2);

    client.executeCommand(command, options);

    if (dryRun) {
      monitor.log(Messages.get("CVSManager.Msg-DryRun",
        "Dry run - no changes were made"));
    }
  }

  @Override
  public String getTitle() {
    return Messages.get("CVSManager.titleMerge",
      "Merge");
  }

  final CvsManager context;
  final Window parentWindow;
  final boolean dryRun;
  final String mergeRevision1;
  final String mergeRevision2;
}
