/*
 * Forwards each new spinner value to the owner's setRefreshInterval. The value is read from the
 * owner's refreshSpinner field, not from the event source, so the listener relies on that field
 * being the spinner it is attached to.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens for changes in the requested refresh interval.  This is coupled pretty tightly
 * to the OracleStatisticsPanel.
 *
 *
 */
class OracleStatisticsPanelRefreshIntervalListener implements ChangeListener {

  /**
   * Panel whose spinner is read and whose interval is set; it is fixed at construction.
   */
  final OracleStatisticsPanel owner;

  OracleStatisticsPanelRefreshIntervalListener(OracleStatisticsPanel ref) {
    owner = ref;
  }

  /**
   * Invoked when the spinner's value is changed.
   */
  @Override
  public void stateChanged(ChangeEvent e) {
    // The spinner must hold Integer values; any other type throws ClassCastException here.
    Integer newInterval = (Integer)owner.refreshSpinner.getValue();
    owner.setRefreshInterval(newInterval);
  }

} //REFRESH SPINNER LISTENER
