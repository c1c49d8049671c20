/*
 * Popup listener for a DataTablePanel's table that always shows the same WrappingPopupMenu given
 * at construction.
 */
package app.ui;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class TablePopupAdapter extends AbstractTablePopupListener {
	final WrappingPopupMenu popupMenu;
	final DataTablePanel owner;

	/** of DataTablePanel */
	TablePopupAdapter(DataTablePanel panel, JTable table,
			WrappingPopupMenu popupMenu) {
		super(table);
		owner = panel;
		this.popupMenu = popupMenu;
	}

	public JPopupMenu createPopupMenu() {
		// The same instance is returned each time, so items added to it stay for later popups.
		return popupMenu;
	}
}
