/*
 * Supplies a popup menu for a component, built once. Whatever position is requested, the menu
 * given at construction is returned unchanged.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.ui.PopupMenuKeyListener;

class PopupMenuProvider extends PopupMenuKeyListener {
    final JPopupMenu popup;
	final PivotTableResultsView owner;

    PopupMenuProvider(PivotTableResultsView view, JComponent component, JPopupMenu menu) {
        super(component);

		owner = view;
        popup = menu;
    }

    @Override
    public JPopupMenu createPopupMenu(JComponent component, int x, int y) {
        return popup;
    }
}
