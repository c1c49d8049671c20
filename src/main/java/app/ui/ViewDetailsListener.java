/*
 * Routes a button press on JobSchedulePanel to the panel's openTarget, keeping the panel given at
 * construction; the panel alone decides what gets opened.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewDetailsListener implements ActionListener {

  final JobSchedulePanel target;

  ViewDetailsListener(JobSchedulePanel target) {
    this.target = target;
  }

  /**
   * The details button opens the details of the schedule, window or window group chosen.
   */
  public void actionPerformed(ActionEvent e) {
    target.openTarget();
  }
}
