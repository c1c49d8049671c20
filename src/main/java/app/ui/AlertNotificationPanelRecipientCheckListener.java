/*
 * Keeps the owner's recipient combo enabled only while the recipient checkbox is checked. The
 * checkbox is read on every action, so the two stay in step each time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertNotificationPanelRecipientCheckListener implements ActionListener
{
  final AlertDialog parentDialog;
  final AlertNotificationPanel panel;

  AlertNotificationPanelRecipientCheckListener(AlertNotificationPanel panel, AlertDialog parentDialog)
  {
    this.panel = panel;
    this.parentDialog = parentDialog;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    // Keeps the recipient combo enabled exactly while the recipient checkbox is selected.
    panel.owner.recipientCombo.setEnabled(panel.owner.recipientCheck.isSelected());
  }
}
