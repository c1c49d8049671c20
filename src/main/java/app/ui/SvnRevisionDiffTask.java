/*
 * Compares the selected revision of one file with that file's previous change. Both versions are
 * exported from the repository root URL; the earlier one goes on the left and the selected one on
 * the right. Both are passed to setFiles with localized revision titles.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

import org.tmatesoft.svn.core.SVNURL;

class SvnRevisionDiffTask extends FileCompareDialog
{
  final long revision;
  final String fileName;
  final SvnHistoryPanel history;

  SvnRevisionDiffTask(SvnHistoryPanel history, Window parent
    , String dialogTitle, long revision_, String fileName_)
  {
    super(parent, dialogTitle);

    this.history = history;
    this.revision = revision_;
    this.fileName = fileName_;
  }

  @Override
  protected void diffAndCallSetFiles()
  {
    // A negative result means no earlier change was found.
    long prevRev = history.findPreviousChange(revision, fileName);
    SVNURL url = history.svnInfo.getRepositoryRootURL();
    File f1, f2;
    String t1, t2;

    // The selected revision always goes on the right side. Revision numbers are passed to
    // exportUrl as decimal strings.
    f2 = history.svnOperations.exportUrl(url, fileName
      , String.valueOf(revision));

    // In that case the left file is null and its title reads "File moved?" by default, so only the
    // selected revision has content.
    if (prevRev < 0)
    {
      // no previous revision was found for the file
      f1 = null;
      t1 = Messages.get("SvnHistoryPanel.Msg-FileMoved"
        , "File moved?");
    }
    else
    {
      f1 = history.svnOperations.exportUrl(url, fileName
        , String.valueOf(prevRev));
      // Example: prevRev 41 gives the left title "Revision 41" with the default pattern.
      t1 = Messages.getFormatted("SvnHistoryPanel.revisionLeft", "Revision {0}", Long.valueOf(prevRev));
    }

    t2 = Messages.getFormatted("SvnHistoryPanel.revisionOver", "Revision {0}", Long.valueOf(revision));

    setFiles(f1, t1, f2, t2);
  }
}
