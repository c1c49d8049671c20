/*
 * Routes every action event to the registration dialog's browseDriverFiles and ignores the event's
 * details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate
  implements ActionListener
{
  final ServerRegistrationDialog dialog;

  ActionDelegate(ServerRegistrationDialog registrationDialog)
  {
    dialog = registrationDialog;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    this.dialog.browseDriverFiles();
  }
}
