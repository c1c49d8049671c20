/*
 * Command task that builds a CVS tag command from the stored tag name and move flag. It runs the
 * command on the client the task framework passes to execute.
 */
package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.tag.TagCommand;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;

/**
 * Tags the working files with a version tag (TagDialog); the move flag moves a tag that already
 * exists.
 */
class CvsTagCommand extends CvsCommandTask {
  final String tag;
  final boolean moveExisting;
  final CvsManager owner;

  CvsTagCommand(CvsManager owner, String tag, boolean moveExisting) {
    super(owner);
    this.owner = owner;
    this.tag = tag;
    this.moveExisting = moveExisting;
  }

  @Override
  public void execute(Client client) throws CommandException, AuthenticationException {
    TagCommand cmd = new TagCommand();
    cmd.setTag(tag);
    cmd.setOverrideExistingTag(moveExisting);
    // Global options are fetched from the owner when the command executes, not when the task is
    // built, so they follow the manager's settings at that moment.
    client.executeCommand(cmd, owner.createGlobalOptions());
  }

  @Override
  public String getTitle() {
    return Messages.get("CVSManager.titleTag", "Tag");
  }
}
