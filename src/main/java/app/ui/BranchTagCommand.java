/*
 * A CVS task that puts a branch tag on the manager's working files. When updateAfterTag is set, it
 * then switches those files onto the new branch with a recursive update.
 */
package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.GlobalOptions;
import org.netbeans.lib.cvsclient.command.tag.TagCommand;
import org.netbeans.lib.cvsclient.command.update.UpdateCommand;

class BranchTagCommand extends CvsCommandTask {
  final String tag;
  final boolean updateAfterTag;
  final CvsManager owner;

  BranchTagCommand(CvsManager owner, String tag, boolean updateAfterTag) {
    super(owner);
    this.owner = owner;
    this.tag = tag;
    this.updateAfterTag = updateAfterTag;
  }

  @Override
  public void execute(Client client) throws CommandException, AuthenticationException {
    GlobalOptions opts = owner.createGlobalOptions();

    TagCommand cmd = new TagCommand();
    cmd.setTag(tag);
    cmd.setMakeBranchTag(true);
    // CVS refuses to tag when a local file has uncommitted changes.
    cmd.setCheckThatUnmodified(true);
    client.executeCommand(cmd, opts);

    if (updateAfterTag) {
      // A fresh client is created for the update rather than reusing the one that ran the tag
      // command; both commands share the same global options.
      client = createClient();
      UpdateCommand update = new UpdateCommand();
      update.setFiles(owner.getFiles());
      update.setRecursive(true);
      update.setPruneDirectories(true);
      update.setBuildDirectories(true);
      // Updating by the tag name moves the working files onto the new branch; pruning drops empty
      // directories and building creates newly added ones.
      update.setUpdateByRevision(tag);
      client.executeCommand(update, opts);
    }
  }

  @Override
  public String getTitle() {
    return Messages.get("CVSManager.titleBranch", "Branch");
  }
}
