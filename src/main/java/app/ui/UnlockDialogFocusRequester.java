/*
 * A Runnable that only focuses the unlock dialog's comment area; it holds nothing but the dialog,
 * so it can be queued or run directly.
 */
package app.ui;

/**
 * Moves keyboard focus to the dialog's comment area each time it runs.
 */
class UnlockDialogFocusRequester implements Runnable {
  final UnlockDialog dialog;

  UnlockDialogFocusRequester(UnlockDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // requestFocusInWindow only asks for focus, and is refused if the window is not focused.
    this.dialog.commentArea.requestFocusInWindow();
  }
}
