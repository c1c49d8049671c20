/*
 * An action listener holding a JobSchedulePanel. Any action event it receives, whatever its
 * source, makes the panel refresh its time zone fields.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeZoneListener implements ActionListener {

  final JobSchedulePanel target;

  TimeZoneListener(JobSchedulePanel target) {
    this.target = target;
  }

  /**
   * Either time zone radio reruns updateTimeZoneFields on the target panel.
   */
  public void actionPerformed(ActionEvent e) {
    target.updateTimeZoneFields();
  }
}
