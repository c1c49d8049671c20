/*
 * Connects a JComboBox to a table cell editor: the cell value is set as the combo's selected item
 * and read back from it. shouldSelectCell refuses only mouse-drag events. stopCellEditing commits
 * an editable combo's pending text before delegating to the parent.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComboBox;

class ComboBoxCellEditor extends CellEditorDelegate
{
    final JComboBox comboBox;
    final GenericCellEditor owner;
    
    ComboBoxCellEditor(final GenericCellEditor defaultCellEditorBase, final JComboBox comboBox) {
        super(defaultCellEditorBase);
        this.owner = defaultCellEditorBase;
        this.comboBox = comboBox;
    }
    
    public void setValue(final Object selectedItem) {
        this.comboBox.setSelectedItem(selectedItem);
    }
    
    public Object getCellEditorValue() {
        return this.comboBox.getSelectedItem();
    }
    
    public boolean shouldSelectCell(final EventObject eventObject) {
        return !(eventObject instanceof MouseEvent) || ((MouseEvent)eventObject).getID() != MouseEvent.MOUSE_DRAGGED;
    }
    
    public boolean stopCellEditing() {
        if (this.comboBox.isEditable()) {
            // On an editable JComboBox, actionPerformed takes the editor's text as the selected
            // item, so typed text is not lost when editing stops.
            this.comboBox.actionPerformed(new ActionEvent(this.owner, 0, ""));
        }
        return super.stopCellEditing();
    }
}
