/*
 * Opens a wrapping popup menu directly beneath the search panel's engine button when the action
 * fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupShowAction implements ActionListener
{
	final WrappingPopupMenu popupMenu;
	final ButtonToolBar toolBar;
	final SearchBarPanel panel;
	
	PopupShowAction(SearchBarPanel panel, WrappingPopupMenu menu, ButtonToolBar toolBar)
	{
		this.panel = panel;
		popupMenu = menu;
		this.toolBar = toolBar;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// The button's coordinates are relative to its parent, so the menu lines up when that
		// parent is toolBar.
		popupMenu.show(toolBar, panel.searchEngineButton.getX(), panel.searchEngineButton.getY() + panel.searchEngineButton.getHeight());
	}
}
