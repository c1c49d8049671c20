/*
 * Swing action that calls the change password dialog's onOk when performed; the event is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChangeServerPasswordDialogOkAction extends AbstractAction
{
  final ChangeServerPasswordDialog owner;

  /**
   * okString becomes the action's name, which a button shows as its text.
   */
  ChangeServerPasswordDialogOkAction( final ChangeServerPasswordDialog owner1, final String okString )
  {
    super( okString );
    this.owner = owner1;
  }

  @Override
  public void actionPerformed( final ActionEvent e )
  {
    owner.onOk();
  }
}
