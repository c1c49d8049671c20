/*
 * Compares two revisions of a file. diffAndCallSetFiles gets each revision's file from the history
 * panel and passes both to setFiles, each labelled with the localized word for revision and its
 * number.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

class RevisionDiffTask extends FileCompareDialog
{
  final long fromRevision;
  final long toRevision;
  final SvnHistoryPanel history;

  RevisionDiffTask(SvnHistoryPanel history, Window parent, String dialogTitle
    , long fromRevision_, long toRevision_)
  {
    super(parent, dialogTitle);

    this.history = history;
    this.fromRevision = fromRevision_;
    this.toRevision = toRevision_;
  }

  @Override
  protected void diffAndCallSetFiles()
  {
    File f1 = history.getRevisionFile(fromRevision);
    File f2 = history.getRevisionFile(toRevision);

    String revisionTitle = Messages.get("SvnHistoryPanel.revisionCompare"
      , "Revision");

    // Example: fromRevision 12 and toRevision 15 give the titles "Revision 12" and "Revision 15"
    // with the default text.
    setFiles(f1, revisionTitle + " " + fromRevision
      , f2, revisionTitle + " " + toRevision);
  }
}
