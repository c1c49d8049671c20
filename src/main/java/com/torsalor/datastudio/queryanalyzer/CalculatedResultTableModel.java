/*
 * Wraps another table model; replaceModel swaps the inherited _model field in place and fires a
 * full data-changed event to listeners.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.grid.CalculatedTableModel;

import javax.swing.table.TableModel;

public class CalculatedResultTableModel
extends CalculatedTableModel {
    public CalculatedResultTableModel(TableModel tableModel) {
        super(tableModel);
    }

    public void replaceModel(TableModel model) {
        this._model = model;
        this.fireTableDataChanged();
    }
}
