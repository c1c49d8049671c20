/*
 * Window listener for TableDialog that calls prepareChanges when the user asks to close the
 * window; closing itself still follows the dialog's close operation.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TableDialogCloseAdapter extends WindowAdapter {

	final TableDialog owner;

	TableDialogCloseAdapter(TableDialog owner) {
		this.owner = owner;
	}

	/**
	 * Closing the window stops the editors of the dialog's tables, so no cell editor stays open.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		owner.prepareChanges();
	}
}
