/*
 * Serves as the status handler for a working-copy status walk and fills the caller's results set,
 * in place, as each SVNStatus is reported. Added and modified paths become CommitItems with the
 * true flag. Deleted paths get true or false depending on whether they are still directories.
 * Unversioned paths are handed to the host's collectFile with a null argument and false. The set
 * belongs to the caller and is never cleared here.
 */
package app.ui;

import java.io.File;
import java.util.Set;

import org.tmatesoft.svn.core.wc.ISVNStatusHandler;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

/**
 * Turns each status report into entries in results. Only unversioned, added, modified and deleted
 * contents statuses add anything; all others are ignored.
 */
class FileDialogHostStatusCollector implements ISVNStatusHandler {
  final Set results;
  final FileDialogHost collector;

  FileDialogHostStatusCollector(FileDialogHost wc, Set set) {
    this.collector = wc;
    this.results = set;
  }

  @Override
  public void handleStatus(SVNStatus status) {
    // Only the contents status chooses the branch, so a path whose only change is to its
    // properties is not collected by this handler.
    SVNStatusType statusType = status.getContentsStatus();
    if( statusType == SVNStatusType.STATUS_UNVERSIONED) {
      // Unversioned paths go through the host's collectFile rather than becoming a CommitItem
      // here.
      collector.collectFile( results, status.getFile(), null, false);
    }
    else if( statusType == SVNStatusType.STATUS_ADDED){
      results.add(new CommitItem( status.getFile(), VersionStatus.ADDED, true, null) );
    }
    else if( statusType == SVNStatusType.STATUS_MODIFIED){
      results.add(new CommitItem( status.getFile(), VersionStatus.MODIFIED, true, null) );
    }
    else if( statusType == SVNStatusType.STATUS_DELETED){
      File f = status.getFile();
      // A deleted directory gets false as the third flag and a file gets true. isDirectory is
      // false once the path is gone from disk, so such paths take the file branch.
      if( f.isDirectory() ){
        results.add(new CommitItem( f, VersionStatus.DELETED, false, null) );
      }
      else{
        results.add(new CommitItem( f, VersionStatus.DELETED, true, null) );
      }
    }
  }
}
