/*
 * Copies the text field's full contents into the owning editor's value on every document change,
 * whether an insert, a removal or an attribute change. It reads the whole text instead of the
 * event's delta, so the stored value tracks each keystroke.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextFieldSyncListener implements DocumentListener {

    final DialogCellEditor sourceField;
    final TextFieldButtonCellEditor binding;

    TextFieldSyncListener(TextFieldButtonCellEditor textFieldCellEditor, DialogCellEditor cellEditorField) {
        binding = textFieldCellEditor;
        sourceField = cellEditorField;
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
        binding.owner.setValue(binding.textField.getText());
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        binding.owner.setValue(binding.textField.getText());
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        binding.owner.setValue(binding.textField.getText());
    }
}
