/*
 * Rebuilds the storage panel's segment combo when a database is selected, then calls refreshRows
 * with the single index 3. The listener reads the panel's suppressChange flag and sets its
 * refreshEnabled flag, so the panel can silence it by setting suppressChange before changing the
 * combo itself.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that refreshes the storage panel's segment list on selection.
 */
class SybaseStorageManagerPanelDatabaseComboListener implements ItemListener {

    final SybaseStorageManagerPanel panel;

    SybaseStorageManagerPanelDatabaseComboListener(SybaseStorageManagerPanel aStoragePanel)
    {
        panel = aStoragePanel;
    }


    @Override
    public void itemStateChanged(ItemEvent anItemEvent)
    {
        // Deselection events are dropped so each change is handled once.
        if (anItemEvent.getStateChange() != ItemEvent.SELECTED)
            return;
        // When suppressChange is set, the event is skipped before refreshEnabled is touched, and
        // no refreshRows call is made.
        if (panel.suppressChange) return;
        // Notifications stay off while the segment combo is rebuilt. A single change event for 3
        // follows.
        panel.refreshEnabled = false;
        String curr = panel.getSelectedDatabase();
        // Refreshes when a database is selected, or when none is and the segment list is still
        // empty.
        if (curr != null || (curr == null && panel.getSegmentSelector().getItemCount() <= 0)) {
            panel.refreshSegmentCombo();
        }
        // Turned back on before refreshRows, so the panel's flag is set again whenever the rows
        // are refreshed.
        panel.refreshEnabled = true;
        panel.refreshRows(new int[]{ 3 });
    }

}
