/*
 * Switches the schedule dialog's inputs. Choosing the run-once radio enables only the one-time
 * spinner and disables the interval, unit, start and end inputs. An event from any other source
 * reverses all five states.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableToggleListener implements ActionListener {
	final RecurringScheduleDialog dialog;

	EnableToggleListener(RecurringScheduleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == dialog.occursOnceRadio) {
			dialog.onceTimeSpinner.setEnabled(true);
			dialog
					.setEnabledAll(
							false,
							new Component[] { dialog.everyIntervalSpinner,
									dialog.unitCombo, dialog.startTimeSpinner,
									dialog.endTimeSpinner });
		} else {
			dialog.onceTimeSpinner.setEnabled(false);
			dialog
					.setEnabledAll(
							true,
							new Component[] { dialog.everyIntervalSpinner,
									dialog.unitCombo, dialog.startTimeSpinner,
									dialog.endTimeSpinner });
		}
	}
}
