package app.ui;

/**
 * Puts keyboard focus on the dialog's line editor. requestFocusInWindow only succeeds once the
 * window is displayable.
 */
class FocusRequest3 implements Runnable {

 final PopEditorDialog dialog;

 FocusRequest3(PopEditorDialog dialog) {
  this.dialog = dialog;
 }

 @Override
 public void run() {
  dialog.lineEditor.requestFocusInWindow();
 }

}
