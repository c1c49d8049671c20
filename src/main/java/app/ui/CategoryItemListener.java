/*
 * Holds the AboutDialogBase that it updates, which is passed in at construction.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the system information of the category picked in the about dialog's combo box.
 */
class CategoryItemListener implements ItemListener {
  final AboutDialogBase dialog;

  CategoryItemListener(AboutDialogBase dialog) {
    this.dialog = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Only SELECTED events count, and the DESELECTED event for the previous item is ignored, so
    // each change is shown once. The item must be a String.
    if (e.getStateChange() == ItemEvent.SELECTED)
      dialog.showCategory((String) e.getItem());
  }
}
