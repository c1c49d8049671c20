package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RollbackPanelCursorTableSelectionListener implements ListSelectionListener {
	final RollbackPanel target;

	RollbackPanelCursorTableSelectionListener(RollbackPanel paramRollbackPanel) {
		this.target = paramRollbackPanel;
	}

	@Override
	public void valueChanged(ListSelectionEvent paramListSelectionEvent) {
		// Intermediate events are ignored while the selection is still adjusting, so the statement
		// loads once per settled selection.
		if (!paramListSelectionEvent.getValueIsAdjusting())
			this.target.loadCursorStatement();
	}
}
