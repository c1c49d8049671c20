package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's onOk. The event itself is not used.
 */
class OkListener4 implements ActionListener
{
  final LookupServiceConfigDialog dialog;

  OkListener4(LookupServiceConfigDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.dialog.onOk();
  }
}
