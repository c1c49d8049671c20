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
    File file1 = this.session.browser.resolver.resolvePath(this.session.first.getContextName(), this.session.first.getRepositoryPath(), this.session.first.getRevisionSpec(false));
    File file2 = this.session.browser.resolver.resolvePath(this.session.second.getContextName(), this.session.second.getRepositoryPath(), this.session.second.getRevisionSpec(false));
    this.setFiles(file1, this.session.first.getRepositoryPath() + " " + this.session.clean(this.session.first.getRevisionSpec(false)), file2, this.session.second.getRepositoryPath() + " " + this.session.clean(this.session.second.getRevisionSpec(false)));
  }

}
