/*
 * Action listener on JobDialog's move-up control: the step model moves the step, the list is
 * rebuilt, and the row is selected again.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected job step one row up and keeps it selected.
 */
class JobDialogMoveUpListener implements ActionListener {
	final JobDialog dialog;

	JobDialogMoveUpListener(JobDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		int row = dialog.stepTable.getSelectedRow();
		// Row 0 cannot move, and -1 means nothing is selected, so both do nothing. Selecting row 2
		// moves that step to row 1 and selects row 1.
		if (row > 0) {
			dialog.stepModel.moveStepUp(row);
			dialog.refreshStepList();
			dialog.stepTable.getSelectionModel().setSelectionInterval(row - 1, row - 1);
		}
	}
}
