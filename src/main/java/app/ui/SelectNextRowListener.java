/*
 * Button listener of the job dialog that shifts the selected step down one row and selects it
 * again.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected job step one row down and keeps it selected.
 */
class SelectNextRowListener implements ActionListener {
	final JobDialog dialog;

	SelectNextRowListener(JobDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		int row = dialog.stepTable.getSelectedRow();
		// The last row and no selection, -1, are skipped. Example: with 4 steps, row 2 moves to
		// row 3, and row 3 does nothing.
		if (row >= 0 && row < dialog.stepModel.getRowCount() - 1) {
			dialog.stepModel.moveStepDown(row);
			dialog.refreshStepList();
			// The list is refreshed first, then row + 1 is selected so the moved step stays
			// selected.
			dialog.stepTable.getSelectionModel().setSelectionInterval(row + 1, row + 1);
		}
	}
}
