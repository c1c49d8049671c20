/*
 * A QueryTableView that hands its table model, column model and two flags straight to the parent
 * constructor, and answers getTableCustomizer with the customizer given at construction.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableCustomizer;

import javax.swing.table.TableColumnModel;

final class CustomizedTableView extends QueryTableView {
    final TableCustomizer c;

    CustomizedTableView(MultiTableModel model2, boolean isColumnMoveEnabled2, TableColumnModel model, boolean sortButtonEnabled2, TableCustomizer c2) {
        super(model2, isColumnMoveEnabled2, model, sortButtonEnabled2);
        this.c = c2;
    }

    @Override
    public TableCustomizer getTableCustomizer() {
        return this.c;
    }
}
