/*
 * Table popup listener that returns the same WrappingPopupMenu instance passed in on every request
 * and keeps a reference to its owning panel.
 */
package app.ui;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class PopupTableHelper extends AbstractTablePopupListener {

	final WrappingPopupMenu popupMenu;
	final DataTablePanel owner;

	PopupTableHelper(
		DataTablePanel owner,
		JTable table, WrappingPopupMenu popupMenu) {
		super(table);
		this.owner = owner;
		this.popupMenu =  popupMenu;
	}

	@Override
	public JPopupMenu createPopupMenu() {
		return popupMenu;
	}
}
