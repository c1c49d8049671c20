/*
 * Table model listener that reacts only to single-cell updates with a non-null value: it calls
 * applyTo with the dialog's chart, defers reinitialization and passes the chart to the callback if
 * one is set.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class EditTableListener implements TableModelListener {
	final ChartOptionDialog editor;

	EditTableListener(ChartOptionDialog cod) {
		editor = cod;
	}

	public void tableChanged(TableModelEvent e) {
		if (e.getSource() != null) {
			// Inserts, deletes and whole-row updates (column -1) leave val null, so they fall
			// through without effect.
			Object val = e.getType() == TableModelEvent.UPDATE && e.getColumn() >= 0
					? ((TableModel) e.getSource()).getValueAt(e.getFirstRow(), e.getColumn()) : null;
			if (e.getType() == TableModelEvent.UPDATE && e.getColumn() >= 0 && val != null) {
				editor.applyTo(editor.chart);
				editor.deferInitialization();

				if (editor.callback != null) {
					editor.callback.handleResult(editor.chart);
				}
			}
		}
	}
}
