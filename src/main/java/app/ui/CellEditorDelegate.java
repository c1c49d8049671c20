/*
 * Holds the current value for a GenericCellEditor and turns editor events into calls back on that
 * owner. Action events stop editing only while the owner is enabled, item changes always stop it,
 * and stop or cancel fire the owner's matching events.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

/**
 * The delegate event handler for the GenericCellEditor
 */
public class CellEditorDelegate
implements ActionListener, ItemListener, Serializable {

    protected Object value;
    final GenericCellEditor owner;
    
    protected CellEditorDelegate(GenericCellEditor gce) {
        owner = gce;
    }

    public Object getCellEditorValue() {
        return value;
    }

    public void setValue(Object newValue) {
        value = newValue;
    }

    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) { 
            // Mouse events start editing only once the owner's click count is reached. For
            // example, with clickCountToStart 2 a single click returns false. Keyboard and other
            // events always qualify.
            return ((MouseEvent)anEvent).getClickCount() >= owner.clickCountToStart;
        }
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) { return true; }

    public boolean startCellEditing(EventObject anEvent) { return true; }

    /**
     * Fires the owner's stopped event and always reports success; no value check happens here.
     */
    public boolean stopCellEditing() { owner.fireEditingStopped(); return true; }

    public void cancelCellEditing() { owner.fireEditingCanceled(); }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both branches behave the same: editing stops only when the owner's enabledState is true.
        if (owner.editorComponent instanceof StrictComboBox) {
            if (owner.enabledState) owner.stopCellEditing ();
        }
        else { if (owner.enabledState) owner.stopCellEditing(); }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Any selection change ends editing at once, whatever the owner's enabled state.
        owner.stopCellEditing();
    }

}
