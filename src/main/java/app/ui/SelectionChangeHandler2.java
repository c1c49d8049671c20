package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeHandler2 implements ListSelectionListener {
    final StoragePanel2 owner;

    SelectionChangeHandler2(StoragePanel2 panel) {
        owner = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events fired while the selection is still adjusting are ignored.
        if (e.getValueIsAdjusting()) {
            return;
        }
        owner.clearPlaceholder();
    }
}
