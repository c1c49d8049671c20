package com.torsalor.datastudio.options;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Each create call builds a new editor, but every editor shares the one converter given here.
 */
class OptionDialog$9 implements CellEditorFactory {
    final EnumConverter converter;
    final OptionDialog dialog;
    
    public CellEditor create() {
        return new OptionDialog$9$1(this, this.converter);
    }
    
    OptionDialog$9(final OptionDialog dialog, final EnumConverter converter) {
        this.dialog = dialog;
        this.converter = converter;
    }
}
