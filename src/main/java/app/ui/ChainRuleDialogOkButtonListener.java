/*
 * Calls ChainRuleDialog.onOk whenever the OK button fires; the event's source and command are not
 * read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button to the chain rule dialog's onOk.
 */
class ChainRuleDialogOkButtonListener implements ActionListener {

  /** 
   * parent dialog 
   */
  final ChainRuleDialog dialog;

  ChainRuleDialogOkButtonListener(ChainRuleDialog parentDialog) {
    dialog = parentDialog;
  }

  // **************************************************************
  // * ActionListener Interface
  // **************************************************************

  public void actionPerformed(ActionEvent event) {
    // The dialog is the only state held, so one instance could serve any number of OK sources.
    dialog.onOk();
  }
}
