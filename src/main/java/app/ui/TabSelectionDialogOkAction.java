/*
 * OK counterpart of the cancel action: the label names the action, and each event calls the
 * dialog's onOk without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that hands confirmation to the dialog's onOk.
 */
class TabSelectionDialogOkAction extends AbstractAction {

  final TabSelectionDialog dialog;

  TabSelectionDialogOkAction(TabSelectionDialog dialog, String label) {
    super(label);
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    dialog.onOk();
  }

}
