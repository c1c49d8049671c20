/*
 * Editing delegate of a ComboTableCellEditor that reads and writes the cell value through the
 * owner's current editor component, which must be a JComboBox.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

/**
 * The editing of a row that has a combo box in a ComboTableCellEditor: the value is the item of
 * the combo box the editor shows now.
 */
class ComboCellEditor extends CellEditorDelegate
{
    final ComboTableCellEditor owner;

    ComboCellEditor(final ComboTableCellEditor owner) {
        super(owner);
        this.owner = owner;
    }

    private JComboBox comboBox() {
        // The cast runs on every call, so the delegate follows whatever component the owner holds
        // at that moment.
        return (JComboBox) this.owner.editorComponent;
    }

    public void setValue(final Object selectedItem) {
        comboBox().setSelectedItem(selectedItem);
    }

    public Object getCellEditorValue() {
        return comboBox().getSelectedItem();
    }

    public boolean stopCellEditing() {
        // An editable combo may still hold typed text; this makes it the selected item.
        if (comboBox().isEditable()) {
            // This must run before super.stopCellEditing, so that getCellEditorValue returns the
            // typed text rather than the earlier selection.
            comboBox().actionPerformed(new ActionEvent(this.owner, 0, ""));
        }
        return super.stopCellEditing();
    }
}
