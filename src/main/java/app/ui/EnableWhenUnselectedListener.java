/*
 * Keeps the repeat count field in the scheduler job dialog editable only while the indefinite
 * checkbox is unchecked, rechecked on each item change.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableWhenUnselectedListener implements ItemListener {
	final SchedulerJobDialog owner;

	EnableWhenUnselectedListener(SchedulerJobDialog dialog) {
		owner = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		boolean v = !owner.indefiniteCheckBox.isSelected();
		owner.repeatCountField.setEnabled(v);
	}
}
