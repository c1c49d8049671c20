package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button to the chain rule dialog's onOk.
 */
class OkButtonListener5 implements ActionListener {

  /** 
   * parent dialog 
   */
  final ChainRuleDialog dialog;

  OkButtonListener5(ChainRuleDialog parentDialog) {
    dialog = parentDialog;
  }

  // **************************************************************
  // * ActionListener Interface
  // **************************************************************

  public void actionPerformed(ActionEvent event) {
    dialog.onOk();
  }
}
