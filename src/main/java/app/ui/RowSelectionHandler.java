/*
 * Keeps the scheduler frame's selected jobs in step with the table's row selection and refreshes
 * the frame's action states.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionHandler implements ListSelectionListener {
  final SchedulerManagerFrame frame;

  RowSelectionHandler(SchedulerManagerFrame owner) {
    frame = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent event) {
    // Events that are still adjusting are ignored, so only the final selection is handled.
    // selectedJob is set only when exactly one row is selected and is null otherwise.
    if (!event.getValueIsAdjusting()) {
      int[] selectedRows = frame.table.getSelectedRows();
      ScheduledJob[] jobs = new ScheduledJob[selectedRows.length];
      for (int j = 0; j < selectedRows.length; j++) {
        jobs[j] = frame.jobTableModel.get(selectedRows[j]);
      }
      frame.selectedJobs = jobs;
      if (jobs.length == 1) {
        frame.selectedJob = jobs[0];
      } else {
        frame.selectedJob = null;
      }
      frame.updateActionStates();
    }
  }
}
