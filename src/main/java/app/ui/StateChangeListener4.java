package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Saves the panel options on every change event, with no batching.
 */
class StateChangeListener4 implements ChangeListener {
    final OracleStatisticsPanel owner;

    StateChangeListener4(OracleStatisticsPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.saveOptions();
    }
}
