/*
 * Edits the job step at the step table's selected row. The row index picks the step from
 * job.parameters, and a JobStepDialog in edit mode opens on that step. If prompt() reports
 * confirmation, the table is refreshed and the same row is selected again. A step type the dialog
 * rejects with UnsupportedOperationException shows an error message box instead.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

class EditJobStepListener implements ActionListener {
    final JobDialog owner;

    EditJobStepListener(JobDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The view row is used directly as the list index, so table rows must follow the order of
        // job.parameters.
        int i = owner.stepTable.getSelectedRow();
        ServerInfo step = owner.job.parameters.get(i);
        try {
            JobStepDialog stepDialog = new JobStepDialog(owner, owner.jobManager, owner.stepModel, step,
                    EditMode.EDIT);
            if (stepDialog.prompt()) {
                owner.stepModel.fireTableDataChanged();
                owner.refreshStepList();
                // fireTableDataChanged clears a JTable's selection, so row i is selected again
                // here.
                owner.stepTable.getSelectionModel().setSelectionInterval(i, i);
            }
        } catch (UnsupportedOperationException e) {
            String message = Messages.get("JobDialog.msgStepTypeUnsupported",
                    "The step type is unsupported and cannot be edited.");
            String title = Messages.get("JobDialog.lblUnsupportedStepType", "Unsupported Step Type");
            DialogUtils.showMessageWithTitle(owner, message, title, JOptionPane.ERROR_MESSAGE);
        }
    }
}
