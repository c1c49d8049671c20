/*
 * Keeps JobDialog's email settings in step with its email check box by passing the box's state on
 * each action event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobDialogEmailListener implements ActionListener {
	final JobDialog owner;

	JobDialogEmailListener(JobDialog owner) {
		this.owner = owner;
	}

	/**
	 * Email settings stay enabled only while the email check box is selected.
	 */
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		owner.setEmailEnabled(owner.emailCheck.isSelected());
	}
}
