/*
 * Base mouse handler that attaches itself, and a PopupMenuAdapter, to the component it is given. A
 * press or release that the platform treats as a popup trigger calls handleMouse with true, then
 * shows the menu from createPopupMenu at the mouse point. Other clicks call handleMouse with
 * false, and both hooks do nothing by default.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Registers itself on the component, for the mouse and, through a PopupMenuAdapter, for the
 * context-menu key. A popup trigger shows the menu that createPopupMenu builds; subclasses supply
 * it through getPopupMenu or createPopupMenu, and may handle clicks in handleMouse.
 */
abstract class MouseEventHandler extends MouseAdapter
{
	final JComponent component;

	MouseEventHandler(JComponent component)
	{
		this.component = component;
		// The constructor already registers the handler. If a caller adds it again, each mouse
		// event arrives twice.
		component.addMouseListener(this);
		new PopupMenuAdapter(this, component);
	}

	/**
	 * The menu for a popup at x, y; null shows none.
	 */
	public JPopupMenu getPopupMenu(JComponent source, int x, int y)
	{
		return null;
	}

	public JPopupMenu createPopupMenu(JComponent source, int x, int y)
	{
		return getPopupMenu(source, x, y);
	}

	/**
	 * Called for a plain click with popup false, and for a popup trigger with popup true.
	 */
	public void handleMouse(MouseEvent e, boolean popup)
	{
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (!PlatformUtils.isPopupTrigger(e))
			handleMouse(e, false);
	}

	// The popup trigger comes on press on some platforms and on release on others.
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
		// handleMouse runs before the menu is built, so a subclass can first update any state the
		// menu depends on.
		handleMouse(e, true);
		JPopupMenu menu = createPopupMenu(component, e.getX(), e.getY());
		if (menu != null)
			menu.show(component, e.getX(), e.getY());
	}
}
