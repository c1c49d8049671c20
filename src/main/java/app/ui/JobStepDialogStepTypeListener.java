/*
 * Action listener on the step type combo that swaps the active JobStepType. The previous type is
 * deactivated, cardPanel shows the card named by the new type's stepName, and the new type is
 * activated. The dialog's stepTypeListener field holds the active type between events.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobStepDialogStepTypeListener implements ActionListener
{
	final JobStepDialog dialog;

	JobStepDialogStepTypeListener(JobStepDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The field holds the active step type. Picking the same type again does nothing.
		JobStepType previousType = dialog.stepTypeListener;
		dialog.stepTypeListener = (JobStepType) dialog.stepTypeCombo.getSelectedItem();
		if (previousType == dialog.stepTypeListener)
		{
			return;
		}

		if (previousType != null)
		{
			// The old type is deactivated before the new card is shown and activated. The first
			// selection has no previous type.
			previousType.deactivate();
		}
		((CardLayout) dialog.cardPanel.getLayout()).show(dialog.cardPanel, dialog.stepTypeListener.stepName);
		dialog.stepTypeListener.activate();
	}

}
