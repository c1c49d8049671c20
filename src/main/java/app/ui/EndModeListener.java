/*
 * Action listener that makes the schedule panel recompute its end-date fields; the event itself is
 * not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EndModeListener implements ActionListener {
  final JobSchedulePanel target;

  EndModeListener(JobSchedulePanel target) {
    this.target = target;
  }

  /**
   * Choosing no end or an end date reruns updateEndDateFields on the target panel.
   */
  public void actionPerformed(ActionEvent e) {
    target.updateEndDateFields();
  }
}
