package com.torsalor.datastudio.options;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.FolderCellEditor;

import javax.swing.CellEditor;

/**
 * Gives out a new folder editor on each create call, never a shared instance.
 */
class OptionDialog$8 implements CellEditorFactory {
    final OptionDialog dialog;
    
    public CellEditor create() {
        return new FolderCellEditor();
    }
    
    OptionDialog$8(final OptionDialog dialog) {
        this.dialog = dialog;
    }
}
