/*
 * A CellEditorFactory that keeps the dialog and one EnumConverter passed in by its constructor. It
 * hands out GuardedEnumCellEditor instances built around that converter.
 */
package com.torsalor.datastudio.options;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Each create call builds a new editor, but every editor shares the one converter given here.
 */
class EnumEditorFactory implements CellEditorFactory {
    final EnumConverter converter;
    final OptionDialog dialog;
    
    public CellEditor create() {
        return new GuardedEnumCellEditor(this, this.converter);
    }
    
    EnumEditorFactory(final OptionDialog dialog, final EnumConverter converter) {
        this.dialog = dialog;
        this.converter = converter;
    }
}
