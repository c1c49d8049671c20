package app.ui;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Watches the panel's tab pane and, on every change, compares the selected tab with the diff panel
 * to choose between showing a cell and clearing the preview.
 */
class ResultsDiffPanelTabChangeListener implements ChangeListener {
	final ResultsDiffPanel owner;

	ResultsDiffPanelTabChangeListener(ResultsDiffPanel owner) {
		this.owner = owner;
	}

	/**
	 * The cell preview follows the selected tab: the diff grid shows its selected cell, the other
	 * tabs leave the preview empty.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		Component selected = owner.tabs.getSelectedComponent();
		// When no tab is selected the result is null, which takes the else branch.
		if (selected != null && selected == owner.diffPanel) {
			owner.showSelectedCell(owner.diffPanel.getMainTable(), owner.diffPanel.getResultPane(), owner.diffModel);
		} else {
			// Clearing is queued on the event thread through ClearFieldsTask, while showing the
			// cell runs at once.
			SwingUtilities.invokeLater(new ClearFieldsTask(owner));
		}
	}
}
