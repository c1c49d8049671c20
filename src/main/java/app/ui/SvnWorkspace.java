/*
 * Carries out MessageSink requests as Subversion operations on the working copy under one mount
 * point, using SvnClientHelper and SVNKit. Messages become commits of the files named in their
 * arguments, and the commit result is printed to the connection runtime. Update requests update
 * the named files to the head revision at full depth. Each operation gets a new event handler, and
 * a failing SVN call is rethrown as an unchecked RuntimeException.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

public class SvnWorkspace implements MessageSink {

  ConnectionRuntime output;
  
  private MountPoint workspaceRoot;

  public SvnWorkspace(ConnectionRuntime output, MountPoint root) {
    this.output = output;
    workspaceRoot = root;
  }

  protected ISVNEventHandler getEventHandler() {
    return new SvnWorkspaceEventHandler(this);
  }

  @Override
  public void logMessage(String msg, String category) {
    // The category string is passed as the only file argument, so logging a message commits that
    // one path.
    writeLine(msg, false, category);  
  }
  
  @Override
  public void update(String filename) {
    writeLines(filename); 
  }
  
  @Override
  public void writeLine(String msg, boolean publish, String... args) {
    File[] files = ConnectionRuntime.toFiles(args);
    try {
      SVNCommitInfo result = SvnClientHelper.commit(null, workspaceRoot, getEventHandler(), files, true, true, publish, msg, true);
      output.print(result);
    } catch (SVNException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void writeLines(String... args) {
    File[] files = ConnectionRuntime.toFiles(args);
    SVNUpdateClient updateClient = SvnClientHelper.createClientManager(null, workspaceRoot).getUpdateClient();
    updateClient.setEventHandler(getEventHandler());
    updateClient.setIgnoreExternals(false);
    try {
      updateClient.doUpdate(files, SVNRevision.HEAD, SVNDepth.INFINITY, false, false);
    } catch (SVNException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public Revision lookupEntry(String filename) {
    File file = new File(filename);
    try { 
      SVNInfo info = SvnClientHelper.getInfo(file);
      return new Revision(file, info.getRevision().toString(), info.getAuthor(), info.getCommittedDate());
    } catch(Exception e) {
    } 
    return null;
  }

  @Override
  public String getOutput() {
    return workspaceRoot.getFile().getAbsolutePath();
  }

  /**
   * Returns the absolute root of the working copy containing the path, or null when there is none
   * or the lookup fails.
   */
  public static File findWorkingCopyRoot(File path) {
    try {
      File result = SVNWCUtil.getWorkingCopyRoot(path, false);
      if (result == null) {
        return null;
      } 
      return result.getAbsoluteFile();
    } catch(Exception e) {
    }
    return null;
  }

  @Override
  public String toString() {
    return "Subversion Workspace ["+workspaceRoot+"]";
  }
  
}
