/*
 * Opens the proxy settings of its LicenseKeyDialog owner whenever an action event arrives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvokeActionListener4 implements ActionListener
{
  final LicenseKeyDialog owner;

  InvokeActionListener4(LicenseKeyDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent ev)
  {
    owner.showProxySettings();
  }
}
