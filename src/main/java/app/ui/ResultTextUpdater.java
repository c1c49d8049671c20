/*
 * Extends TagBrowserPanel and overrides addTag, so that an accepted entry's name is written into
 * the dialog's branch field.
 */
package app.ui;

/**
 * The tag list of the branch/tag chooser: picking a branch or version puts its name in the
 * dialog's branch field; section headers are skipped.
 */
class ResultTextUpdater extends TagBrowserPanel {
  final BranchTagPanelDialog dialog;

  ResultTextUpdater(BranchTagPanelDialog dialog, CvsManager repository, String module, String path) {
    super(repository, module, path);
    this.dialog = dialog;
  }

  @Override
  public void addTag(ListEntry entry) {
    // A null entry, or one not marked valid, leaves the field unchanged.
    if (entry != null && entry.valid) {
      dialog.branchField.setText(entry.name);
    }
  }
}
