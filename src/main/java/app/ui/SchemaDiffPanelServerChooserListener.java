/*
 * On every action, hands the host panel its session when both sides of that session are connected,
 * and null otherwise, so updateSource receives either a usable session or nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the source only while it has a selection, otherwise null.
 */
class SchemaDiffPanelServerChooserListener implements ActionListener {
	final SchemaDiffPanel host;
	
	SchemaDiffPanelServerChooserListener(SchemaDiffPanel panel) {
		host = panel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		if( host.session.bothConnected() ) { host.updateSource(host.session); } 
		else { host.updateSource(null); }
	}
}
