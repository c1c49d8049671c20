/*
 * Makes the owner save its options every time a change event arrives, so the stored options follow
 * each intermediate value as well as the final one.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Saves the panel options on every change event, with no batching.
 */
class OracleStatisticsPanelRefreshSpinnerListener implements ChangeListener {
    final OracleStatisticsPanel owner;

    OracleStatisticsPanelRefreshSpinnerListener(OracleStatisticsPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.saveOptions();
    }
}
