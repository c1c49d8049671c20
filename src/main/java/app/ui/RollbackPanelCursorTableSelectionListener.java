/*
 * Reloads the rollback panel's cursor statement whenever the cursor table's selection settles, by
 * calling loadCursorStatement on the panel given at construction.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RollbackPanelCursorTableSelectionListener implements ListSelectionListener {
	/**
	 * Panel whose statement is reloaded; it is fixed at construction.
	 */
	final RollbackPanel target;

	RollbackPanelCursorTableSelectionListener(RollbackPanel panel) {
		this.target = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events are ignored while the selection is still adjusting, so the statement
		// loads once per settled selection.
		if (!e.getValueIsAdjusting())
			this.target.loadCursorStatement();
	}
}
