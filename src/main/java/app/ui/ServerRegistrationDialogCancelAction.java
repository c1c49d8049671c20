/*
 * Swing action that cancels server registration. The string given at construction becomes the
 * action's name, which buttons and menus built from it show as their text.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls cancel() on the registration dialog when the action fires.
 */
class ServerRegistrationDialogCancelAction extends AbstractAction
{
  final ServerRegistrationDialog handler;
  
  ServerRegistrationDialogCancelAction(ServerRegistrationDialog handler, String s) {
    super(s);
    this.handler = handler;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    handler.cancel();
  }
}
