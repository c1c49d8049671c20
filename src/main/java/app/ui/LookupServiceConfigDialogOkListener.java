/*
 * The listener form of the config dialog's OK handling, for components that take an ActionListener
 * rather than an Action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's onOk. The event itself is not used.
 */
class LookupServiceConfigDialogOkListener implements ActionListener
{
  final LookupServiceConfigDialog dialog;

  /**
   * Keeps the dialog whose onOk every event runs.
   */
  LookupServiceConfigDialogOkListener(LookupServiceConfigDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.dialog.onOk();
  }
}
