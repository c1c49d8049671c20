package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * On a double click over a row of the owner's revision table, runs the owner's compare and then
 * disposes the owner.
 */
class TableDoubleClickAdapter extends MouseAdapter {
	final CompareOwner owner;

	TableDoubleClickAdapter(CompareOwner compareOwner) {
		this.owner = compareOwner;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2
				&& owner.revisionTable.rowAtPoint(e.getPoint()) != -1) {
			this.owner.compareSelected();
			this.owner.dispose();
		}
	}
}
