/*
 * Adds a job step: a fresh ServerInfo is edited in a NEW-mode step dialog and, only if the dialog
 * is confirmed, inserted into the owner's step model at the selected row, which is then
 * reselected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ADD STEP TO JOB. *
 */
class AddRowAction implements ActionListener {
    final JobDialog owner;

    AddRowAction(JobDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no selection Swing returns -1, and that value is passed unchanged to insertStep and
        // setSelectionInterval.
        int row = owner.stepTable.getSelectedRow();

        ServerInfo step = new ServerInfo();
        JobStepDialog sd = new JobStepDialog(owner, owner.jobManager, owner.stepModel, step, EditMode.NEW);

        if (sd.prompt()) {
            owner.stepModel.insertStep(row, step);
            owner.refreshStepList();
            owner.stepTable.getSelectionModel().setSelectionInterval(row, row);
        }
    }
}
