/*
 * Dialog that compares the file resolved by the owner's session at the chosen revision (left) with
 * the owner's working-copy file (right), labelling each side.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

  class RevisionCompareDialog extends FileCompareDialog {
    final String revision;
    final SvnFileRevisionsDialog owner;

    RevisionCompareDialog(SvnFileRevisionsDialog owner, Window window, String title, String revision) {
      super(window, title);
      this.owner = owner;
      this.revision = revision;
    }

    protected void diffAndCallSetFiles() {
      // Resolution happens each time the diff is built, not in the constructor.
      File file1 = owner.session.resolveFile(owner.svnInfo.getFile(), revision);
      File file2 = owner.svnInfo.getFile();
      String label1 = Messages.getFormatted("SVNCompareDialog.Label-Revision",
          "Revision {0}", revision);
      String label2 =
          Messages.get("SVNCompareDialog.Label-Workingcopy", "Working Copy");
      setFiles(file1, label1, file2, label2);
    }
  }
