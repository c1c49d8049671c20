/*
 * Calls applyAndSave on the chart option dialog for each action event; the event's source and
 * command are not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles UI Actions for this panel.
 *
 *
 */
class ChartOptionDialogSaveDefaultsListener implements ActionListener {

  final ChartOptionDialog target;

  ChartOptionDialogSaveDefaultsListener(ChartOptionDialog refPane) {
    target = refPane;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    target.applyAndSave();
  }

} //ACTION HANDLER
