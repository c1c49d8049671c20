/*
 * Extends PopupMenuKeyListener, handing it the component through super. It answers every
 * createPopupMenu call with the menu given at construction and also holds the owning
 * ResultsetTablePane.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.ui.PopupMenuKeyListener;
import app.ui.WrappingPopupMenu;

/**
 * Always returns the same shared menu, whatever the source component or click position.
 */
class ResultsetTablePaneResultsPopupMenuProvider extends PopupMenuKeyListener {
    final WrappingPopupMenu popupMenu;
    final ResultsetTablePane owner;
    
    ResultsetTablePaneResultsPopupMenuProvider (ResultsetTablePane resultsetTablePane, JComponent component, WrappingPopupMenu popupMenu) {
        // The component goes to PopupMenuKeyListener, which is the one that listens on it.
        super(component);
        owner = resultsetTablePane;
        this.popupMenu = popupMenu;
    }

    @Override
    public JPopupMenu createPopupMenu(JComponent source, int x, int y) {
        // The same instance is returned each time, so items added to it persist across showings.
        return popupMenu;
    }
}
