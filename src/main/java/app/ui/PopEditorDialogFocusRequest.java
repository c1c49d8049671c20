/*
 * Runnable that focuses the pop-up editor dialog's line editor.
 */
package app.ui;

/**
 * Puts keyboard focus on the dialog's line editor. requestFocusInWindow only succeeds once the
 * window is displayable.
 */
class PopEditorDialogFocusRequest implements Runnable {

 final PopEditorDialog dialog;

 PopEditorDialogFocusRequest(PopEditorDialog dialog) {
  this.dialog = dialog;
 }

 @Override
 public void run() {
  dialog.lineEditor.requestFocusInWindow();
 }

}
