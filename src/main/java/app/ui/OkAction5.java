package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls onOk() on the dialog when the action fires.
 */
class OkAction5 extends AbstractAction
{
  final OkDialog2 dialog;
  
  OkAction5(OkDialog2 dialog, String s) {
    this.dialog = dialog;
    super(s);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.onOk();
  }
}
