/*
 * Mouse handler for the print preview component. A plain, non-popup click toggles the page under
 * the pointer. A popup request builds a menu whose Toggle entry carries the page index at the
 * popup point, followed by the owner's select-all, deselect-all and invert actions.
 */
package app.ui;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMouseHandler extends MouseEventHandler
{
	final PrintPreviewDialog	owner;

	PopupMouseHandler(PrintPreviewDialog owner, JComponent component)
	{
		super(component);
		this.owner = owner;
	}

	@Override
	public void handleMouse(MouseEvent e, boolean popup)
	{
		if (!popup)
		{
			owner.togglePage(owner.pagePreview.pageIndexAt(e.getX(), e.getY()));
		}
	}

	@Override
	public JPopupMenu createPopupMenu(JComponent source, int x, int y)
	{
		// The page is looked up once, at the coordinates where the menu opens, and is then fixed
		// into the Toggle action.
		int cursorPage = owner.pagePreview.pageIndexAt(x, y);

		WrappingPopupMenu rc = new WrappingPopupMenu();

		rc.add(new IndexedAction(this, Messages.get("PrintPreviewDialog.popup menu.toggle selection", "Toggle"), cursorPage));
		rc.addSeparator();
		rc.add(owner.selectAllAction);
		rc.add(owner.deselectAllAction);
		rc.add(owner.invertSelectionAction);

		return rc;
	}
}
