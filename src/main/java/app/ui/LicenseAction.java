/*
 * Action that shows a license key dialog, then checks its activated flag and, only when set, sends
 * the stored license key and company through UdpNotifier.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class LicenseAction extends AppAction
{
  public LicenseAction() {
    super("LICENSE");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    LicenseKeyDialog d= new LicenseKeyDialog(frame, false, false);
    d.setVisible(true);
    if (d.activated)
      UdpNotifier.sendMessage(ProductSettings.getLicenseKey(), ProductSettings.getLicenseCompany());
  }
}
