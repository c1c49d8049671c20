/*
 * Ties the commit dialog's statistics to the table model this listener is registered on. The event
 * is not inspected, so a bulk change and a single-cell edit cause the same updateStats call.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Recomputes the dialog's statistics on every model change, whatever its type or range.
 */
class AbstractCommitDialogFileTableListener implements TableModelListener {
	final AbstractCommitDialog resultsGrid;

	AbstractCommitDialogFileTableListener(AbstractCommitDialog resultsgrid) {
		this.resultsGrid = resultsgrid;
	}

	/**
	 * Refreshes the statistics whenever the table model changes.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		resultsGrid.updateStats();
	}
}
