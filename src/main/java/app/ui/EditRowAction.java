package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditRowAction implements ActionListener {
    final JobDialog panel;

    EditRowAction(final JobDialog panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        final int selectedRow = this.panel.scheduleTable.getSelectedRow();
        // With no row selected there is nothing to edit.
        if (selectedRow == -1) {
            return;
        }
        // The table row index is used directly as the index into job.notifications, so table rows must
        // stay in list order.
        ScheduleInfo info = this.panel.job.notifications.get(selectedRow);
        final JobScheduleDialog dialog = new JobScheduleDialog(this.panel, this.panel.job.name, info, FormMode.EDIT);
        if (dialog.prompt()) {
            this.panel.scheduleModel.fireTableDataChanged();
            // A full data change clears the selection, so the edited row is selected again.
            this.panel.scheduleTable.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
        }
    }
}
