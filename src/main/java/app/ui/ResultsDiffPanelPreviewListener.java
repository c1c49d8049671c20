/*
 * Keeps one ResultsDiffPanel, set at construction; each action runs its exportToFile synchronously
 * inside actionPerformed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*default*/ class ResultsDiffPanelPreviewListener implements ActionListener {
	
	final ResultsDiffPanel owner;
	ResultsDiffPanelPreviewListener(ResultsDiffPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Every action event triggers the owner's export to file. The event itself is not used.
	 */
	public void actionPerformed(ActionEvent evt) {
		owner.exportToFile();
	}

}
