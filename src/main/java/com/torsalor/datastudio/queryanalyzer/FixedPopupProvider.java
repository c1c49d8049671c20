/*
 * Supplies one fixed popup menu for a component: the component goes to the superclass, and each
 * createPopupMenu call returns the same stored menu whatever the source or click position.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.ui.PopupMenuKeyListener;

class FixedPopupProvider extends PopupMenuKeyListener {
    final JPopupMenu popupMenu;
    final PivotTableResultsView pivotPanel;
    
    FixedPopupProvider (PivotTableResultsView pivotPanel, JComponent component, JPopupMenu popupMenu) {
        super(component);
        this.pivotPanel = pivotPanel;
        this.popupMenu = popupMenu;
    }

    @Override
    public JPopupMenu createPopupMenu(JComponent source, int x, int y) {
        return popupMenu;
    }
}
