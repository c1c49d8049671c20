/*
 * A table cell editor that puts a text field and a button into one panel, both tied to the owning
 * DialogCellEditor. The button runs a DialogCellEditorShowDialogAction. The field's document is
 * watched by a TextFieldSyncListener stored in owner.documentListener, and getCellEditorValue
 * reads back from the owner, so the three stay in step through the owner's state.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor made of a text field plus a button that opens the owner's dialog. The edited value
 * lives in the owner, not the field.
 */
public class TextFieldButtonCellEditor extends AbstractCellEditor
implements TableCellEditor
{

    public TextFieldButtonCellEditor(DialogCellEditor dialogcelleditor) {
        textField = new JTextField();
        owner = dialogcelleditor;
        // The field uses ComboCellEditor2's shared cellBorder, so it matches that editor's cells.
        textField.setBorder(ComboCellEditor2.cellBorder);
        // The button label is read from the owner's getButtonLabel once, at construction, and is
        // not refreshed later.
        button = new AutoSizeButton(new DialogCellEditorShowDialogAction(this, dialogcelleditor.getButtonLabel(), dialogcelleditor));
        // The listener is stored on the owner, so getTableCellEditorComponent can detach and
        // reattach this same instance.
        dialogcelleditor.documentListener = new TextFieldSyncListener(this, dialogcelleditor);
        textField.getDocument().addDocumentListener(dialogcelleditor.documentListener);
        panel = new JPanel(new BorderLayout());

        // These strings are BorderLayout's CENTER and EAST, so the field takes all the spare width
        // and the button keeps its preferred size at the right edge.
        panel.add(textField, "Center");
        panel.add(button, "East");
    }

    @Override
    public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean isSelected, int i, int j) {
        // detach the sync listener while the cell value is loaded
        textField.getDocument().removeDocumentListener(owner.documentListener);
        // A null cell value leaves the field empty.
        textField.setText(obj != null ? obj.toString() : null);
        // Reattaching only after setText means the loaded value is not pushed back to the owner,
        // while every later edit is.
        textField.getDocument().addDocumentListener(owner.documentListener);
        // The same panel instance is returned for every cell, so one editor instance serves one
        // cell at a time.
        return panel;
    }

    @Override
    public Object getCellEditorValue() {
        // Typed text reaches this value only through the owner's sync listener.
        return owner.getValue();
    }

    private JPanel panel;
    private AutoSizeButton button;
    JTextField textField;
    final DialogCellEditor owner;


}
