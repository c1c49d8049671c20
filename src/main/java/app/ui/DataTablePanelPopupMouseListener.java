/*
 * Selection is set on press and the menu is shown on release, at the event's point in main table
 * coordinates.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Opens a data table panel's context menu on its main table, as DataTablePanelRowHeaderPopupListener does on
 * the row header: a right press selects the row under the mouse, and the release shows the menu.
 */
class DataTablePanelPopupMouseListener extends MouseAdapter {
	final DataTablePanel scrollpane;
	final JPopupMenu popup;

	DataTablePanelPopupMouseListener(DataTablePanel scrollpane, JPopupMenu popup) {
		this.scrollpane = scrollpane;
		this.popup = popup;
	}

	@Override
	public void mousePressed(MouseEvent ev) {
		if (ev.getButton() == MouseEvent.BUTTON3) {
			final int row = scrollpane._mainTable.rowAtPoint(ev.getPoint());
			// A right press on a row already in the selection keeps a multi-row selection, and a
			// row of -1 from a press below the last row changes nothing. For example, with rows 2
			// to 5 selected, pressing on 4 keeps all four rows, and pressing on 7 selects only 7.
			if (row >= 0 && !scrollpane._mainTable.isRowSelected(row)) {
				scrollpane._mainTable.getSelectionModel().setSelectionInterval(row, row);
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent ev) {
		if (ev.getButton() == MouseEvent.BUTTON3 && PlatformUtils.isPopupTrigger(ev)) {
			popup.show(scrollpane._mainTable, ev.getX(), ev.getY());
		}
	}
}
