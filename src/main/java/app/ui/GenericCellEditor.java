package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellEditor;

/**
 * Table and tree cell editor that delegates its work to a handler
 * chosen by the type of the editor component.
 */
public class GenericCellEditor extends AbstractCellEditor implements TableCellEditor, TreeCellEditor {
    /**
     * The editor component and its handler are chosen together by the constructor, and every
     * CellEditor call is forwarded to the handler.
     */
    protected JComponent editorComponent;
    public CellEditorDelegate handler;
    protected int clickCountToStart = 1;

    boolean enabledState = true;

    public void setEnabledState(boolean state) {
        enabledState = state;
    }

    /** Declared here so that the handlers in this package can fire them. */
    @Override
    protected void fireEditingStopped() {
        super.fireEditingStopped();
    }

    @Override
    protected void fireEditingCanceled() {
        super.fireEditingCanceled();
    }

    /**
     * Constructs the specified type of CellEditor.
     */
    public GenericCellEditor(JTextField textfield) {
        editorComponent = textfield;
        // Text fields start editing only on a double click. The other editors keep the
        // single-click default.
        clickCountToStart = 2;
        handler = new TextFieldCellEditor(this, textfield);
        textfield.addActionListener(handler);
    }

    public GenericCellEditor(JCheckBox checkbox) {
        editorComponent = checkbox;
        handler = new CheckBoxCellEditor(this, checkbox);
        checkbox.addActionListener(handler);
    }

    /**
     * One border instance is shared by every combo box editor.
     */
    private static Border editorBorder = new LineBorder(Color.black, 1);

    public GenericCellEditor(JComboBox combobox) {
        editorComponent = combobox;
        // Marks the combo box for the look and feel's combo UI as running inside a table cell.
        combobox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        handler = new ComboBoxCellEditor(this, combobox);
        combobox.addActionListener(handler);
        combobox.setBorder(editorBorder);
    }

    public GenericCellEditor(JButton jbutton) {
        editorComponent = jbutton;
        // A plain button gets the base delegate and no listener. Callers attach behaviour through
        // addActionListener2.
        handler = new CellEditorDelegate(this);
    }

    public GenericCellEditor(IconToggleButton jbutton) {
        editorComponent = jbutton;
        handler = new ValueCellEditor(this, jbutton);
        jbutton.addActionListener( handler);
    }

    /**
     * Precondition: the editor component must be a JButton, otherwise the cast throws
     * ClassCastException.
     */
    public void addActionListener2(ActionListener l) {
        ((JButton)editorComponent).addActionListener(l);
    }

    public Component getComponent() {
        return editorComponent;
    }

    /**
     * Specifies the number of clicks needed to start editing.
     * @param count  an int specifying the number of clicks needed to start editing
     * @see #getClickCountToStart
     */
    public void setClickCountToStart(int count) {
        clickCountToStart = count;
    }

    /**
     * Returns the number of clicks needed to start editing.
     * @return Returns the number of clicks needed to start editing
     */
    public int getClickCountToStart() {
        return clickCountToStart;
    }

    // Implementing CellEditor

    /**
     * Implements the <code>CellEditor</code> interface.
     */
    public Object getCellEditorValue() {
        return handler.getCellEditorValue();
    }

    /**
     * Implements the <code>CellEditor</code> interface.
     */
    public boolean isCellEditable(EventObject eo) {
        return handler.isCellEditable(eo);
    }

    /**
     * Implements the <code>CellEditor</code> interface.
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        return handler.shouldSelectCell(anEvent);
    }

    /**
     * Implements the <code>CellEditor</code> interface.
     */
    public boolean stopCellEditing() {
        return handler.stopCellEditing();
    }

    /**
     * Implements the <code>CellEditor</code> interface.
     */
    public void cancelCellEditing() {
        handler.cancelCellEditing();
    }

    // Implementing TreeCellEditor

    /**
     * Implements the <code>TreeCellEditor</code> interface.
     */
    public Component getTreeCellEditorComponent(JTree tree, Object value,
                                                boolean isSelected,
                                                boolean expanded,
                                                boolean leaf, int row) {
        // Tree editing hands the handler the node's display text, not the node object.
        String stringValue = tree.convertValueToText(value, isSelected,
                                                     expanded, leaf, row, false);

        handler.setValue(stringValue);
        return editorComponent;
    }

    // Implementing TableCellEditor

    /**
     * Implements the <code>TableCellEditor</code> interface.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row,
                                                 int column) {
        // Table editing passes the cell value through unchanged.
        handler.setValue(value);

        return editorComponent;
    }
}
