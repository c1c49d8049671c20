/*
 * Deletes the schedule selected in a job dialog's schedule table after the user confirms in a
 * yes/no dialog.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

class DeleteScheduleListener implements ActionListener {
  final JobDialog panel;

  DeleteScheduleListener(JobDialog panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    int i = this.panel.scheduleTable.getSelectedRow();
    // getSelectedRow returns -1 when no row is selected, so there is nothing to delete.
    if (i == -1) {
      return;
    }
    // The selected view row is converted through getActualRowAt. The converted index is used both
    // to look up the schedule in job.notifications and to remove the row from scheduleModel.
    int j = this.panel.scheduleGrid.getActualRowAt(i);
    ScheduleInfo schedule = this.panel.job.notifications.get(j);
    Object[] options = { SchemaStrings.yes,
        SchemaStrings.no };
    String message = Messages.getFormatted("JobDialog.txtConfirmDeleteSched",
        "Are you sure you want to delete the job schedule, '{0}'?",
        schedule.scheduleName);
    int k = DialogUtils.showCustomOptionDialog(this.panel, message, Messages
        .get("JobDialog.actionDeleteSched", "Delete Schedule"), JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
    // Index 0 is the yes option. The preselected choice is options[1], the no option.
    if (k == 0)
      this.panel.scheduleModel.removeRow(j);
  }
}
