/*
 * Hides the given ExecMonitorDialog when an action fires, without disposing it, so it can be shown
 * again.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener implements ActionListener {
	final ExecMonitorDialog window;

	HideWindowListener(ExecMonitorDialog execMonitorDialog) {
		window = execMonitorDialog;
	}

	public void actionPerformed(ActionEvent e) {
		window.setVisible(false);
	}
}
