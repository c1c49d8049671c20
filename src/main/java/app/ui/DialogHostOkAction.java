/*
 * Action for a DialogHost's OK control. The given string becomes its button text, and the host
 * does all the confirmation work.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that confirms the host dialog through its onOk.
 */
class DialogHostOkAction extends AbstractAction {
  final DialogHost owner;

  DialogHostOkAction(DialogHost host, String str) {
    super(str);

    this.owner = host;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.owner.onOk();
  }
}
