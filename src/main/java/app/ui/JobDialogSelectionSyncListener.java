/*
 * Action listener on JobDialog's start step combo that marks the chosen step in the step model and
 * reapplies the table selection.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.ListSelectionModel;

class JobDialogSelectionSyncListener implements ActionListener {
	final JobDialog owner;

	JobDialogSelectionSyncListener(JobDialog dlg) {
		owner = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
        JComboBox stepCombo = owner.startStepCombo;
		// The combo index is used as the step id. It is -1 when nothing is selected, and then
		// nothing changes.
		int stepId = stepCombo.getSelectedIndex();

		// -1 means no table row is selected; the model is still updated, but no selection is set.
		int visibleRow = owner.stepTable.getSelectedRow();

		if (stepId != -1) {
			owner.stepModel.setSelectedStepAt(stepId);
			if (visibleRow != -1) {
				// The selection is reapplied at the row getActualRowAt returns for the visible
				// row.
				int realRow = owner.stepGrid.getActualRowAt(visibleRow);
                ListSelectionModel model = owner.stepTable.getSelectionModel();

				// The interval covers the single row realRow, replacing any earlier selection.
				model.setSelectionInterval(realRow, realRow);
			}
		}
	}

}
