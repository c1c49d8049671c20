/*
 * Forwards list selection changes to the panel's onLockSelectionChanged, skipping events fired
 * while the selection is still adjusting, so each finished change notifies once.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefresher implements ListSelectionListener {
    final DbaSessionPanel target;

    SelectionRefresher(DbaSessionPanel target) {
        this.target = target;
    }

    @Override
    public void valueChanged(ListSelectionEvent lse) {
        if (!lse.getValueIsAdjusting()) {
            target.onLockSelectionChanged();
        }
    }
}
