package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogCancelAction extends AbstractAction {
  final StandardDialog2 dialog;

  DialogCancelAction(StandardDialog2 dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // Cancel handling lives in the dialog; this action only forwards to it.
    dialog.onCancel();
  }
}
