/*
 * A named Swing action with an icon; each time it fires it calls startScheduler on the
 * SchedulerManagerFrame it was built with and ignores the event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DialogButtonAction extends AbstractAction {
	final SchedulerManagerFrame dialog;

	DialogButtonAction(final SchedulerManagerFrame dialog,
					   final String name,
					   final Icon icon) {
		super(name, icon);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		dialog.startScheduler();
	}
}
