/*
 * Shows the popup over the header of the panel's row header table when a mouse press or release is
 * a popup trigger, at the event's coordinates.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {

	final DataTablePanel rowHeaderTable;
	final WrappingPopupMenu popup;
	PopupMouseAdapter(DataTablePanel panel, WrappingPopupMenu menu) {
		rowHeaderTable = panel;
		popup = menu;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (PlatformUtils.isPopupTrigger(e)) {
			popup.show(rowHeaderTable.getRowHeaderTable().getTableHeader(), e.getX(), e.getY());
		}
	}

	/**
	 * Release is checked too because some platforms report the popup trigger on release rather
	 * than on press.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		if (PlatformUtils.isPopupTrigger(e)) {
			popup.show(rowHeaderTable.getRowHeaderTable().getTableHeader(), e.getX(), e.getY());
		}
	}
}
