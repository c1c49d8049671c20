/*
 * File comparison dialog whose diff step checks out the two revisions held by a compare action
 * into temporary files and hands them to setFiles with a title for each side.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

class CompareSessionDialog extends FileCompareDialog {

  final CvsCompareAction session;

  CompareSessionDialog(CvsCompareAction item, Window owner, String title) {
    super(owner, title);
    this.session = item;
  }

  @Override
  protected void diffAndCallSetFiles() {
    File file1 = this.session.browser.repository.checkoutToTempFile(this.session.firstItem.getDisplayName(), this.session.firstItem.getRepositoryPath(), this.session.firstItem.getLabel(false));
    File file2 = this.session.browser.repository.checkoutToTempFile(this.session.secondItem.getDisplayName(), this.session.secondItem.getRepositoryPath(), this.session.secondItem.getLabel(false));
    // Each side's title is the repository path, a space, then the label passed through clean.
    this.setFiles(file1, this.session.firstItem.getRepositoryPath() + " " + this.session.clean(this.session.firstItem.getLabel(false)), file2, this.session.secondItem.getRepositoryPath() + " " + this.session.clean(this.session.secondItem.getLabel(false)));
  }

}
