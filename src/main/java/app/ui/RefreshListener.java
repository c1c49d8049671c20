/*
 * Action listener that makes the job schedule panel update its start date fields on every action
 * event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

  final JobSchedulePanel target;

  RefreshListener(JobSchedulePanel target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent e) {
    target.updateStartDateFields();
  }
}
