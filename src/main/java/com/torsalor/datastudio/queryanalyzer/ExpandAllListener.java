/*
 * Action listener that expands every row group in the pivot view's row header table; the header
 * table is cast to HeaderTable to reach expandAll.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.pivot.HeaderTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAllListener
implements ActionListener {
    final PivotTableResultsView analyzer;

    ExpandAllListener(PivotTableResultsView view) {
        this.analyzer = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ((HeaderTable)this.analyzer._pivotTablePane.getRowHeaderTable()).expandAll();
    }
}
