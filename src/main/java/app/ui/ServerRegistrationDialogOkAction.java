/*
 * Action form of the OK command, so a key binding and a button can both confirm. Firing calls onOk
 * on the dialog passed at construction, and s becomes the action's name.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The server registration dialog's Enter key: confirms through onOk, as ServerRegistrationDialogCancelAction cancels.
 */
class ServerRegistrationDialogOkAction extends AbstractAction
{
  final ServerRegistrationDialog handler;

  ServerRegistrationDialogOkAction(ServerRegistrationDialog handler, String s) {
    super(s);
    this.handler = handler;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    handler.onOk();
  }
}
