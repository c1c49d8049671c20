/*
 * Swing action that reads the selected cell of the pivot data table and, when both a row and a
 * column are selected, records the column and row in the pivot settings and sorts the table by
 * that cell.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SortSelectionAction extends AbstractAction {
    final PivotTableResultsView pivotPanel;
    
    SortSelectionAction(PivotTableResultsView pivotPanel, final String name) {
        super(name);
        this.pivotPanel = pivotPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int row = pivotPanel._pivotTablePane.getDataTable().getSelectedRow();
        int col = pivotPanel._pivotTablePane.getDataTable().getSelectedColumn();

        // A value of -1 means nothing is selected, so without a selected cell the settings stay
        // unchanged.
        if (row >= 0 && col >= 0) {
            pivotPanel.getPivotSettings().setIncludeEmpty(false);
            pivotPanel.getPivotSettings().setMaxRows(col);
            pivotPanel.getPivotSettings().setStartRow(row);

            pivotPanel._pivotTablePane.getDataTable().sortBy(row, col, false);
        }
    }
}
