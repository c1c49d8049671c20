package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

class DeleteJobStepListener implements ActionListener
{

    final JobDialog dialog;

    DeleteJobStepListener(JobDialog jobdialog)
    {
        dialog = jobdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // A row must be selected. The same index is used for job.parameters and stepModel, so the table
        // and the step list must stay in the same order.
        int i = dialog.stepTable.getSelectedRow();
        ServerInfo step = dialog.job.parameters.get(i);
        Object options[] = new Object[2];
        options[0] = SchemaStrings.yes;
        options[1] = SchemaStrings.no;
        String s = Messages.getFormatted(
            "JobDialog.msgConfirmDeleteStep", "Are you sure you want to delete the job step, \'{0}\'?",
            step.text);
        // No is the default option, so only an explicit choice of Yes deletes.
        int j = DialogUtils.showCustomOptionDialog(dialog, s, Messages.get(
            "JobDialog.actionDeleteStep", "Delete Step"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
            options, options[1]);
        if (j == 0)
        {
            // Only the table model row is removed here, and the step list is then refreshed.
            dialog.stepModel.removeRow(i);
            dialog.refreshStepList();
        }
    }
}
