package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Toggles the compare panel's preview visibility and schedules a refresh.
 */
class ToggleAndRefreshListener implements ActionListener {
	final ResultsDiffPanel owner;

	ToggleAndRefreshListener(ResultsDiffPanel comparePanel){
		owner=comparePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.previewVisible=!owner.previewVisible;

		// The refresh, which also saves the new setting, runs after the current event has finished
		// processing.
		SwingUtilities.invokeLater(new ToggleRefreshTask(this));
	}
}
