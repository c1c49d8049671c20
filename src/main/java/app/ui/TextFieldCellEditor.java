/*
 * A delegate that moves cell values to and from one JTextField through setValue and
 * getCellEditorValue, and passes its owner on to the base CellEditorDelegate.
 */
package app.ui;

import javax.swing.JTextField;

/**
 * Handler of a GenericCellEditor built on a text field: the cell value is the field's text, and a
 * null value shows as an empty field.
 */
class TextFieldCellEditor extends CellEditorDelegate
{
    final GenericCellEditor owner;
    final JTextField textField;

    TextFieldCellEditor(final GenericCellEditor owner, final JTextField textField) {
        super(owner);
        this.owner = owner;
        this.textField = textField;
    }

    @Override
    public void setValue(final Object value) {
        this.textField.setText(value == null ? "" : value.toString());
    }

    @Override
    public Object getCellEditorValue() {
        // This always returns a String, so a cell that started as null comes back as an empty
        // string once edited.
        return this.textField.getText();
    }
}
