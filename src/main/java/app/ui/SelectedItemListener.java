/*
 * Refreshes the object tab of an MssqlStorageManagerPanel when the user picks a new combo item.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectedItemListener implements ItemListener {
    final MssqlStorageManagerPanel owner;

    /** of MssqlStorageManagerPanel */
    SelectedItemListener(MssqlStorageManagerPanel panel) {
        owner = panel;
    }

    public void itemStateChanged(ItemEvent act) {
       // A combo change fires DESELECTED for the old item as well; checking for SELECTED gives one
       // refresh per change.
       if (act.getStateChange() == ItemEvent.SELECTED) {
          // The panel sets updatingCombo while it fills the combo itself, so those changes trigger
          // no refresh.
          if (owner.updatingCombo) {
             return;
          }

          owner.refreshRows(new int[]{MssqlStorageManagerPanel.OBJECT_TAB});
       }

    }
}
