/*
 * Supplies a popup menu built in advance: each call to createPopupMenu returns the menu passed at
 * construction.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.ui.PopupMenuKeyListener;

class FixedMenuPopupHandler extends PopupMenuKeyListener {
	
	final PivotTableResultsView outer;
	final JPopupMenu menu;

	FixedMenuPopupHandler(final PivotTableResultsView outer, JComponent component,
			JPopupMenu menu) {
		super(component);
		this.outer = outer;
		this.menu = menu;
	}

	@Override
	public JPopupMenu createPopupMenu(JComponent component, int x, int y) {
		// The component and coordinates are ignored, so the same menu instance is shown every
		// time.
		return menu;
	}
}
