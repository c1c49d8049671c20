/*
 * Reuses one DiagramOptionsMenu, given at construction, as the popup for the component: each popup
 * request returns that same instance, wherever the request occurs.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.ui.DiagramOptionsMenu;
import app.ui.PopupMenuKeyListener;

class FixedPopupHandler extends PopupMenuKeyListener {
	
	final ExplainResultsetPanel outer;
	final DiagramOptionsMenu menu;

	FixedPopupHandler(final ExplainResultsetPanel outer, JComponent component,
			DiagramOptionsMenu menu) {
		super(component);
		this.outer = outer;
		this.menu = menu;
	}

	@Override
	public JPopupMenu createPopupMenu(JComponent component, int x, int y) {
		return menu;
	}
}
