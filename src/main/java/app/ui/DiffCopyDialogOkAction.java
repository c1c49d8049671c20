/*
 * Action form of the diff copy dialog's OK handler. The string names the button, and all the work
 * is done in the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls onOk() on the dialog when the action fires.
 */
class DiffCopyDialogOkAction extends AbstractAction
{
  final DiffCopyDialog dialog;
  
  DiffCopyDialogOkAction(DiffCopyDialog dialog, String s) {
    super(s);
    this.dialog = dialog;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.onOk();
  }
}
