/*
 * Base for a typed property whose Object value is edited through a dialog. Subclasses supply the
 * dialog through createDialog, and a TextFieldButtonCellEditor built around this instance serves
 * as the cell editor returned by getCellEditor.
 */
package app.ui;

import javax.swing.CellEditor;
import javax.swing.JDialog;
import javax.swing.event.DocumentListener;

public abstract class DialogCellEditor extends TypedProperty2<Object> {

    private TextFieldButtonCellEditor cellEditor = new TextFieldButtonCellEditor(this);

    DocumentListener documentListener = null;

    /**
     * Create the Dialog that is associated with the data type associated
     * with this TypedProperty2
     *
     * @return A Dialog instance that allows the user to edit data
     * associated with this TypedProperty2
     */
    public abstract JDialog createDialog();

    public DialogCellEditor(String key, String title, String instructions) {
        super(key, title, instructions, Object.class);
    }

    public CellEditor getCellEditor() {
        return cellEditor;
    }

    /**
     * Fixed label of three dots; subclasses may override it.
     */
    public String getButtonLabel() {
        return "...";
    }
}
