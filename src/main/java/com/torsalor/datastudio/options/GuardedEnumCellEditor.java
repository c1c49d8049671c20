/*
 * An EnumCellEditor whose stopCellEditing cannot re-enter the superclass while a stop is already
 * in progress. It keeps a reference to the factory that built it.
 */
package com.torsalor.datastudio.options;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EnumCellEditor;

/**
 * Enum editor made by the factory. While the flag is set, a nested stopCellEditing returns true
 * without calling the superclass again.
 */
class GuardedEnumCellEditor extends EnumCellEditor {
    boolean inStopCall;
    final EnumEditorFactory owner;
    
    @Override
    public boolean stopCellEditing() {
        // Guards against re-entrant calls while editing is being stopped
        if (this.inStopCall) {
            // The nested caller is told that the stop succeeded. The result of the outer call is
            // what actually decides.
            return true;
        }
        this.inStopCall = true;
        final boolean stopCellEditing = super.stopCellEditing();
        this.inStopCall = false;
        return stopCellEditing;
    }
    
    GuardedEnumCellEditor(final EnumEditorFactory owner, final EnumConverter enumConverter) {
        super(enumConverter);
        this.owner = owner;
    }
}
