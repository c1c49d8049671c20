/*
 * A named Swing action that, when fired, asks its LicenseInfoDialog owner to copy its URL.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction36 extends AbstractAction
{
  final LicenseInfoDialog owner;

  DelegatingAction36(LicenseInfoDialog dialog, String name)
  {
    super(name);
    owner = dialog;
  }

  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent event)
  {
    owner.copyUrl();
  }
}
