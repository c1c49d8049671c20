package com.torsalor.datastudio.options;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Gives out a new check-box editor on each create call, so editors are never shared.
 */
class OptionDialog$6 implements CellEditorFactory {
    final OptionDialog dialog;
    
    public CellEditor create() {
        return new BooleanCheckBoxCellEditor();
    }
    
    OptionDialog$6(final OptionDialog dialog) {
        this.dialog = dialog;
    }
}
