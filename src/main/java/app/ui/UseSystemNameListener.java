/*
 * Forwards every action event to the dialog's updateNameEditable without reading the event, so the
 * dialog itself decides the new state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Locks or unlocks the chain rule name as the "Use System-Defined Name" box changes.
 */
class UseSystemNameListener implements ActionListener {
  final ChainRuleDialog dialog;

  UseSystemNameListener(ChainRuleDialog parentDialog) {
    dialog = parentDialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.updateNameEditable();
  }
}
