/*
 * The row header counterpart of ResultsetTablePaneResultsPopupMenuProvider, with the same
 * structure. The component is handed to PopupMenuKeyListener, and the menu and the
 * ResultsetTablePane are held as final fields.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.ui.PopupMenuKeyListener;
import app.ui.WrappingPopupMenu;

class ResultsetTablePaneRowHeaderPopupMenuProvider
extends PopupMenuKeyListener {
    final WrappingPopupMenu popupMenu;
    final ResultsetTablePane owner;

    ResultsetTablePaneRowHeaderPopupMenuProvider(ResultsetTablePane pane, JComponent component, WrappingPopupMenu menu) {
        // Registers with the given component through the superclass constructor.
        super(component);
        this.owner = pane;
        this.popupMenu = menu;
    }

    /**
     * Always returns the menu given at construction. The component and the click coordinates are
     * ignored.
     */
    @Override
    public JPopupMenu createPopupMenu(JComponent component, int x, int y) {
        return this.popupMenu;
    }
}
