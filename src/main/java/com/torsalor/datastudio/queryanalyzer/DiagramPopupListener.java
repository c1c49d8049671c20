package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.ui.DiagramOptionsMenu;
import app.ui.PopupMenuKeyListener;

/*
 * A {@link PopupMenuKeyListener} that opens and displays a {@link
 * DiagramOptionsMenu}.
 */
class DiagramPopupListener extends PopupMenuKeyListener {

	/*
	 * The {@link DiagramOptionsMenu} to display when triggered.
	 */
	final DiagramOptionsMenu popupMenu;

	/*
	 * The {@link ExplainResultsetPanel} that owns this {@link DiagramPopupListener}.
	 */
	final ExplainResultsetPanel owner;

	/*
	 * Creates a new {@link DiagramPopupListener} with the {@link ExplainResultsetPanel}
	 * that owns it and the {@link DiagramOptionsMenu} to open when this
	 * instance is triggered on the given component.
	 * 
	 * @param owner The {@link ExplainResultsetPanel} owner of this listener.
	 * 
	 * @param c The {@link JComponent} to capture popup gestures on.
	 * 
	 * @param popupMenu The {@link DiagramOptionsMenu} that will be opened.
	 */
	DiagramPopupListener(ExplainResultsetPanel owner, JComponent c,
			DiagramOptionsMenu popupMenu) {
		// The component is handed to PopupMenuKeyListener; the menu is not attached to it here,
		// only returned on request.
		super(c);
		this.owner = owner;
		this.popupMenu = popupMenu;
	}

	/*
	 * Returns the popup menu to be displayed when the popup gesture was
	 * received.
	 * 
	 * @return The {@link JPopupMenu} to display.
	 */
	@Override
	public JPopupMenu createPopupMenu(JComponent origin, int x, int y) {
		// The same menu instance is returned for every gesture; origin, x and y are ignored.
		return popupMenu;
	}
}
