/*
 * Edits a fresh ScheduleInfo for the dialog's job in a JobScheduleDialog in NEW mode. The schedule
 * is added to the dialog's schedule model only when prompt returns true.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the schedule dialog for a new schedule of the job; a confirmed schedule is added to the
 * schedules table and selected.
 */
class NewScheduleListener implements ActionListener {
  final JobDialog panel;

  NewScheduleListener(JobDialog panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    ScheduleInfo info = new ScheduleInfo();
    JobScheduleDialog dialog = new JobScheduleDialog(panel, panel.job.name, info, FormMode.NEW);
    if (dialog.prompt()) {
      panel.scheduleModel.addJob(info);
      // The new schedule is taken to be the last row of the model, so that row is the one
      // selected.
      int row = panel.scheduleModel.getRowCount() - 1;
      panel.scheduleTable.getSelectionModel().setSelectionInterval(row, row);
    }
  }
}
