/*
 * Runnable that applies the editor's current differences to its target and logs any exception
 * through the shared error log instead of letting it escape.
 */
package app.ui;

class DifferencesApplyTask implements Runnable {

  final DiffViewModel editor;

  DifferencesApplyTask(final DiffViewModel editor) {
    this.editor = editor;
  }

  public void run() {
    try {
      this.editor.applyDifferences(this.editor.target, this.editor
        .getDifferences());
    } catch (Exception e) {
      DiffViewModel.errorLog.logException(e);
    }
  }
}
