/*
 * On each mouse drag, repaints the table panel, scrolls the main table to the row header's visible
 * area and syncs row selection; mouse moves do nothing.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class DragScrollListener implements MouseMotionListener {
	final DataTablePanel tableView;

	DragScrollListener(final DataTablePanel searchableTableScrollPane) {
		tableView=searchableTableScrollPane;
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
		tableView.repaint();
		// With no main table the scroll is skipped, but selection is still synced.
		if (tableView._mainTable!=null)
			tableView._mainTable.scrollRectToVisible(tableView.rowHeaderTable.getVisibleRect());
		tableView.syncRowSelection();
	}

	@Override
	public void mouseMoved(final MouseEvent e) {}
}
