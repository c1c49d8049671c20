/*
 * Keeps the directory compare's filtering setting in step with a check box on the results panel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class DirDiffResultsPanelFilteringListener implements ActionListener {
	final JCheckBox checkBox;
	final DirDiffResultsPanel panel;
	
	DirDiffResultsPanelFilteringListener(DirDiffResultsPanel panel, JCheckBox checkBox) {
		this.panel = panel;
		this.checkBox = checkBox;
	}

	/**
	 * Copies the check box state into the directory compare options on every click.
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the setting changes; no comparison or redisplay starts here.
		panel.dirCompare.diffResult.setFiltering(checkBox.isSelected());
	}
}
