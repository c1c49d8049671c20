/*
 * Implements MessageSink by mapping its calls onto CVS commands: logMessage and writeLine commit,
 * while update and writeLines update. Every command goes through execute, which opens one
 * connection per call and always closes it afterwards. The repository comes from the Root file in
 * the admin folder beside the first path. CVS messages flow back through a CvsMessageListener
 * bound to this instance. The workspace root is used both to create connections and as the value
 * of getOutput.
 */
package app.ui;

import java.io.File;
import java.io.IOException;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.admin.StandardAdminHandler;
import org.netbeans.lib.cvsclient.command.Command;
import org.netbeans.lib.cvsclient.command.GlobalOptions;
import org.netbeans.lib.cvsclient.command.commit.CommitCommand;
import org.netbeans.lib.cvsclient.command.update.UpdateCommand;
import org.netbeans.lib.cvsclient.connection.Connection;

/**
 * CVS-backed message sink, the counterpart of SvnWorkspace. Writing a line commits the named
 * files, and update brings files up to date; the CVS messages go to the output.
 */
public class CvsWorkspace implements MessageSink {

  final ConnectionRuntime root;

  /**
   * Passed to createConnection for every command, and reported by getOutput and toString.
   */
  private MountPoint workspaceRoot;

  public CvsWorkspace(ConnectionRuntime root, MountPoint workspaceRoot) {
    this.root = root;
    this.workspaceRoot = workspaceRoot;
  }

  @Override
  public void logMessage(String msg, String category) {
    // The category is passed on as the single path to commit.
    writeLine(msg, false, category);
  }

  @Override
  public void update(String filename) {
    writeLines(filename);
  }

  @Override
  public void writeLine(String msg, boolean publish, String... args) {
    // msg becomes the commit message and args the files to commit; for example writeLine("fix",
    // false, "a.txt") commits a.txt with the message fix.
    CommitCommand command = new CommitCommand();
    command.setFiles(ConnectionRuntime.toFiles(args));
    command.setMessage(msg);
    execute(command, args);
  }

  @Override
  public void writeLines(String... args) {
    UpdateCommand command = new UpdateCommand();
    command.setFiles(ConnectionRuntime.toFiles(args));
    // Build creates directories that are new in the repository, and prune removes directories left
    // empty, as cvs update -d -P does.
    command.setBuildDirectories(true);
    command.setPruneDirectories(true);
    execute(command, args);
  }

  /**
   * The revision comes from CVS/Entries beside the file; null when the file is not under CVS.
   */
  @Override
  public Revision lookupEntry(String filename) {
    File file = new File(filename);
    String revision = CvsUtils.getRevision(file);
    // The Revision keeps the File built from the name and the revision string read beside it, with
    // its last two values null.
    return revision == null ? null : new Revision(file, revision, null, null);
  }

  @Override
  public String getOutput() {
    return workspaceRoot.getFile().getAbsolutePath();
  }

  /**
   * Runs the command in the folder of the first file, against the repository named in its
   * CVS/Root. Nothing runs without files.
   */
  private void execute(Command command, String... args) {
    if (args.length == 0) {
      return;
    }
    File first = new File(args[0]).getAbsoluteFile();
    // Only the first path picks the folder and the root, and the whole command runs there. For
    // example, if args[0] is the file src/A.java, the folder is its absolute parent src.
    File folder = first.isDirectory() ? first : first.getParentFile();
    String cvsRoot = CvsUtils.getCvsRoot(folder);
    Connection connection = CvsManager.createConnection(null, workspaceRoot, cvsRoot);
    // With no connection, no client is created and the caller gets a RuntimeException naming the
    // root.
    if (connection == null) {
      throw new RuntimeException(Messages.getFormatted("CvsWorkspace.err.connect", "Cannot connect to {0}", cvsRoot));
    }
    try {
      Client client = new Client(connection, new StandardAdminHandler());
      client.getEventManager().addCVSListener(new CvsMessageListener(this));
      // The client works relative to the folder chosen above.
      client.setLocalPath(folder.getPath());
      GlobalOptions options = new GlobalOptions();
      options.setCVSRoot(cvsRoot);
      client.executeCommand(command, options);
    } catch (Exception e) {
      // Any failure from the client, checked or not, reaches callers wrapped in a
      // RuntimeException.
      throw new RuntimeException(e);
    } finally {
      try {
        // Runs on success and failure alike. An IOException from close is dropped, so it cannot
        // replace the exception already on its way out.
        connection.close();
      } catch (IOException e) {
      }
    }
  }

  /**
   * The folder of the file (or the folder itself) when it holds CVS/Root, else null.
   */
  public static File toAdminFile(File file) {
    File folder = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
    if (folder != null && new File(folder, CvsUtils.ADMIN_DIR + File.separator + "Root").isFile()) {
      return folder;
    }
    return null;
  }

  @Override
  public String toString() {
    return "CVS Workspace [" + workspaceRoot + "]";
  }
}
