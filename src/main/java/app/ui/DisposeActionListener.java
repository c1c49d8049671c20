/*
 * Disposes the owning RecurringScheduleDialog whenever an action event arrives; the event itself
 * is never inspected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeActionListener implements ActionListener {
	final RecurringScheduleDialog dialog;

	DisposeActionListener(RecurringScheduleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.dialog.dispose();
	}
}
