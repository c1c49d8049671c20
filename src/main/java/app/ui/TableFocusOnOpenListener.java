/*
 * When the dialog's window opens, selects the top-left cell of its table if there is at least one
 * row, then requests focus for the table even when it is empty.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TableFocusOnOpenListener extends WindowAdapter {
	
	final LookupServiceConfigDialog dialog;
	
	TableFocusOnOpenListener(final LookupServiceConfigDialog theDialog) {
		super();
		dialog = theDialog;
	}
	
	public void windowOpened(WindowEvent evt) {
		if (dialog._table.getRowCount() > 0) {
			dialog._table.setRowSelectionInterval(0, 0);
			dialog._table.setColumnSelectionInterval(0, 0);
		}
		dialog._table.requestFocus();
	}
}
