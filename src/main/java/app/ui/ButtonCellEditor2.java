/*
 * A table cell editor that shows one shared JButton in every edited cell and reports a separately
 * stored string as the edited value, not the button's caption. Callers set that string with
 * setValue and attach click handling through addActionListener2.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public class ButtonCellEditor2 extends GenericCellEditor {
    private JButton button;
    private String _value;

    public ButtonCellEditor2(final String text) {
        // The check box given to the base editor is never shown, because
        // getTableCellEditorComponent returns the button instead.
        super(new JCheckBox());
        this.button = new JButton();
        this._value = "";
        this.setEnabledState(true);
        this.button.setText(text);
        this.button.setOpaque(true);
    }

    public ButtonCellEditor2(final boolean b) {
        super(new JCheckBox());
        this.button = new JButton();
        this._value = "";
        this.setEnabledState(true);
        this.button.setOpaque(true);
        if (b) {
            // Passing true removes the button border; the caption stays empty until setLabel is
            // called.
            this.button.setBorder(new EmptyBorder(0, 0, 0, 0));
        }
    }

    public void setValue(final String value) {
        this._value = value;
    }

    public String getValue() {
        return this._value;
    }

    public void setLabel(final String text) {
        this.button.setText(text);
    }

    @Override
    public void addActionListener2(final ActionListener l) {
        this.button.addActionListener(l);
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object o, final boolean b, final int n, final int n2) {
        // The cell value, row and column are ignored, so every cell gets the same button with
        // whatever label was last set.
        return this.button;
    }

    @Override
    public Object getCellEditorValue() {
        return this._value;
    }

    @Override
    public boolean stopCellEditing() {
        return super.stopCellEditing();
    }

    @Override
    protected void fireEditingStopped() {
        super.fireEditingStopped();
    }
}
