/*
 * Runnable that moves keyboard focus to the merge dialog's end-tag field.
 */
package app.ui;

class FocusRequestTask implements Runnable {

  final CvsMergeDialog dialog;

  FocusRequestTask(final CvsMergeDialog dialog) {
    this.dialog = dialog;
  }

  public void run() {
    dialog.endTagField.requestFocusInWindow();
  }
}
