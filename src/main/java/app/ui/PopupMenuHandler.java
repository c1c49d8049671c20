/*
 * When asked for a popup menu, this shows the tree's own popup at x, y and returns null.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMenuHandler extends PopupMenuKeyListener
{
	final SchemaTree2 owner;

	PopupMenuHandler(SchemaTree2 tree, JComponent component)
	{
		super(component);
		this.owner = tree;
	}

	public JPopupMenu createPopupMenu(JComponent component, int x, int y)
	{
		this.owner.showPopup(x, y);
		return null;
	}
}
