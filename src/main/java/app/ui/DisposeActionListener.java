package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the recurring schedule dialog when the bound control fires.
 */
class DisposeActionListener implements ActionListener {
	final RecurringScheduleDialog dialog;

	DisposeActionListener(RecurringScheduleDialog paramRecurringScheduleDialog) {
		this.dialog = paramRecurringScheduleDialog;
	}

	@Override
	public void actionPerformed(ActionEvent paramActionEvent) {
		this.dialog.dispose();
	}
}
