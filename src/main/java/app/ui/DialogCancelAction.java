/*
 * A named Swing action that cancels a dialog. A StandardDialog2 handles the cancel itself through
 * onCancel. Any other dialog is hidden and disposed, and a StandardDialog gets RESULT_CANCELLED
 * recorded first. An optional BooleanCallback can refuse the close.
 */
package app.ui;

import com.jidesoft.dialog.StandardDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class DialogCancelAction extends AbstractAction {
  final JDialog dialog;
  /**
   * Null when the two-argument constructor is used; the cancel then always closes the dialog.
   */
  final BooleanCallback callback;

  DialogCancelAction(JDialog dialog, String name) {
    this(dialog, name, null);
  }

  DialogCancelAction(JDialog dialog, String name, BooleanCallback callback) {
    super(name);
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // A StandardDialog2 handles cancel itself. Any other dialog closes with the cancelled result,
    // once its callback, given true for a cancel, lets it.
    if (dialog instanceof StandardDialog2) {
      ((StandardDialog2) dialog).onCancel();
    } else if (callback == null || callback.evaluate(true)) {
      if (dialog instanceof StandardDialog) {
        ((StandardDialog) dialog).setDialogResult(StandardDialog.RESULT_CANCELLED);
      }
      dialog.setVisible(false);
      dialog.dispose();
    }
  }
}
