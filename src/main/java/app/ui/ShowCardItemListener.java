/*
 * Calls the dialog's showSelectedCard only when an item becomes selected. The paired deselect
 * event is ignored, so each change triggers one update.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ShowCardItemListener implements ItemListener {

    final MssqlDBCCDialog owner;

    ShowCardItemListener(MssqlDBCCDialog owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.showSelectedCard();
        }
    }

}
