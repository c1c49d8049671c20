/*
 * Mouse listener on the commit dialog's file table. On a popup trigger it adjusts the selection
 * and shows the menu from createBodyPanel at the click point.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows the commit dialog's context menu over its file table. A click on a row outside the
 * selection selects that row first, so the menu acts on it.
 */
class AbstractCommitDialogTablePopupListener extends MouseAdapter
{
	final AbstractCommitDialog owner;

	AbstractCommitDialogTablePopupListener(AbstractCommitDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * Both press and release are checked because platforms differ on which event is the popup
	 * trigger.
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}

	private void showPopup(MouseEvent e)
	{
		if (!PlatformUtils.isPopupTrigger(e))
			return;
		// rowAtPoint returns -1 below the last row, and in that case the selection is left as it
		// is.
		int row = owner.fileTable.rowAtPoint(e.getPoint());
		// A row that is already part of a multi-row selection keeps the whole selection, so the
		// menu acts on all selected rows.
		if (row >= 0 && !owner.fileTable.isRowSelected(row))
			owner.fileTable.setRowSelectionInterval(row, row);
		JPopupMenu menu = owner.createBodyPanel();
		// When createBodyPanel returns null, nothing is shown.
		if (menu != null)
			menu.show(owner.fileTable, e.getX(), e.getY());
	}
}
