/*
 * Each time the panel's refresh-interval spinner changes, copies its value into the panel and then
 * has the panel toggle its status color.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DbaSessionPanelRefreshIntervalListener implements ChangeListener {
  final DbaSessionPanel panel;

  DbaSessionPanelRefreshIntervalListener(DbaSessionPanel panel) {
    this.panel = panel;
  }

  public void stateChanged(ChangeEvent e) {
    // The cast assumes the spinner holds Integer values.
    Integer val = (Integer) (panel.refreshIntervalSpinner.getValue());
    panel.setRefreshInterval(val);
    // The new interval is applied before the status color is toggled.
    panel.toggleStatusColor();
  }
}
