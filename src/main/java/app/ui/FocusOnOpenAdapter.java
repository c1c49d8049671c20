/*
 * When the owning LookupServiceDriverDialog's window opens, selects the first cell of its table if
 * there are rows, and gives the table focus in either case.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenAdapter extends WindowAdapter {

	final LookupServiceDriverDialog owner;

	FocusOnOpenAdapter(LookupServiceDriverDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowOpened(WindowEvent e) {

		// Setup Default Selection
		if (owner._table.getRowCount() > 0) {
			owner._table.setRowSelectionInterval(0, 0);
			owner._table.setColumnSelectionInterval(0, 0);
		}
		owner._table.requestFocus();
	}

}
