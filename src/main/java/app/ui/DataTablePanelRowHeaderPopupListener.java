/*
 * Right-button handler for a data table panel's row header table: a press selects the single row
 * under the mouse, and a release shows the given menu over the row header. Clicks and enter and
 * exit events are ignored.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;

/**
 * Mouse listener for invoking context menu
 */
class DataTablePanelRowHeaderPopupListener
implements MouseListener {
	/**
	 * Parent scroll pane
	 */
	final DataTablePanel scrollpane;

	/**
	 * The context menu
	 */
	final JPopupMenu popup;

	DataTablePanelRowHeaderPopupListener(DataTablePanel scrollpane,
			JPopupMenu popup) {
		this.scrollpane = scrollpane;
		this.popup = popup;
	}

	@Override
	public void mouseClicked(MouseEvent ev) {
	}

	@Override
	public void mouseEntered(MouseEvent ev) {
	}

	@Override
	public void mouseExited(MouseEvent ev) {
	}

	@Override
	public void mousePressed(MouseEvent ev) {
		// The row under a right press is selected first, so it is already selected when the menu
		// opens on release.
		if (ev.getButton() == MouseEvent.BUTTON3) {
			final int row = scrollpane._rowHeaderTable.rowAtPoint(ev.getPoint());
			// Unlike the main table listener, this always replaces the selection with the one
			// pressed row, even when that row was already part of a larger selection.
			scrollpane._rowHeaderTable.getSelectionModel().setSelectionInterval(row, row);
		}
	}

	@Override
	public void mouseReleased(MouseEvent ev) {
		// The menu opens only for a right button release that the platform treats as a popup
		// trigger.
		if (ev.getButton() == MouseEvent.BUTTON3 && PlatformUtils.isPopupTrigger(ev)) {
			popup.show(scrollpane._rowHeaderTable, ev.getX(), ev.getY());
		}
	}
}
