/*
 * Resets an alert's count when fired. It stamps the alert with the current date and time through
 * setFilterKeys, then reloads the alert into the dialog so the display starts from that moment.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertDetailsPanelResetCountListener
		implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		// The time is set on the alert before loadAlert so the reload uses the current moment.
		DateTimeKey now = DateTimeKey.now();
		panel.alert.alert.setFilterKeys(now);
		panel.alert.loadAlert(panel.alert.alert);
	}

	final AlertDetailsPanel panel;
	final AlertDialog owner;

	AlertDetailsPanelResetCountListener(AlertDetailsPanel panel, AlertDialog owner) {
		this.panel = panel;
		this.owner = owner;
	}
}
