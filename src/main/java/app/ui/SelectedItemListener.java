package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectedItemListener implements ItemListener {
    final StorageManagerPanel2 owner;

    /** of StorageManagerPanel2 */
    SelectedItemListener(StorageManagerPanel2 panel) {
        owner = panel;
    }

    public void itemStateChanged(ItemEvent act) {
       if (act.getStateChange() == ItemEvent.SELECTED) {
          if (owner.updatingCombo) {
             return;
          }

          owner.refreshRows(new int[]{StorageManagerPanel2.OBJECT_TAB});
       }

    }
}
