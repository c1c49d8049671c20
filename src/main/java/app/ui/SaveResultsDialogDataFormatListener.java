/*
 * Item listener for the save results dialog's data format choice; each new selection makes the
 * dialog recompute its control state through updateControlState.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SaveResultsDialogDataFormatListener implements ItemListener {

  /**
   * The dialog whose controls are refreshed.
   */
  final SaveResultsDialog panel;

  SaveResultsDialogDataFormatListener(SaveResultsDialog panel) {
    this.panel = panel;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Only selection refreshes the controls; the paired deselect event is ignored.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      panel.updateControlState();
    }
  }
}
