package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the table to the table panel so it can sync its row
 * selection.
 */
class ClickForwarder extends MouseAdapter {
	final DataTablePanel tablePane;

	ClickForwarder(DataTablePanel t) {
		tablePane = t;
	}

	/**
	 * Every click, single or double and with any button, triggers a resync.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		tablePane.syncRowSelection();
	}
}
