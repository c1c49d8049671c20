/*
 * Forwards every action event to the owning license key dialog by calling doActivate(false).
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionHandler implements ActionListener
{
  final LicenseKeyDialog owner;

  CloseActionHandler(LicenseKeyDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    owner.doActivate(false);
  }
}
