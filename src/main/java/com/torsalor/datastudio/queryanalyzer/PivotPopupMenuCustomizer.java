/*
 * Popup-menu customizer for the pivot pane: each time it runs, it first lets the view's
 * pivotStateListener customize the pane, and only then has the view build the menu entries.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.pivot.PivotTablePane;

import java.awt.Component;

import javax.swing.JPopupMenu;

class PivotPopupMenuCustomizer
implements PivotTablePane.PopupMenuCustomizer {
    final PivotTableResultsView analyzer;

    PivotPopupMenuCustomizer(PivotTableResultsView view) {
        this.analyzer = view;
    }

    @Override
    public void customize(JPopupMenu menu, Component invoker) {
        this.analyzer.pivotStateListener.customizeDialog(this.analyzer._pivotTablePane);
        this.analyzer.buildPopupMenu(menu);
    }
}
