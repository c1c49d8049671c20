/*
 * File chooser used by the pivot view whose dialog, after the standard one is created, gets its
 * title replaced by a localized save-layout string looked up from Messages.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import app.ui.Messages;

class LayoutFileChooser
extends JFileChooser {
    final PivotTableResultsView analyzer;

    LayoutFileChooser(PivotTableResultsView view) {
        this.analyzer = view;
    }

    @Override
    protected JDialog createDialog(Component parent) {
        JDialog dlg = super.createDialog(parent);
        dlg.setTitle(Messages.get("PivotTablePaneView.Title-SaveLayout", "Save the layout as an \".xml\" file"));
        return dlg;
    }
}
