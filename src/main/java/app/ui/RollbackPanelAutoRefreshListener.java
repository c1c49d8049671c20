/*
 * Holds one RollbackPanel and does not read the event. The new state comes from autoRefreshBox,
 * not from the event's source, so any source wired to this listener applies the box's current
 * value.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RollbackPanelAutoRefreshListener implements ActionListener {
    final RollbackPanel owner;

    RollbackPanelAutoRefreshListener(final RollbackPanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Applies the auto-refresh checkbox state and saves the settings at once.
        owner.setRefreshing(owner.autoRefreshBox.isSelected());
        owner.saveSettings();
    }

}
