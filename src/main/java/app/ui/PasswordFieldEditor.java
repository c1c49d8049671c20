/*
 * Cell editor built around a JPasswordField; setValue hands values to the inherited handler.
 */
package app.ui;

import javax.swing.JPasswordField;

/**
 * Cell editor for {@linkplain JPasswordField}
 *
 */
public class PasswordFieldEditor extends GenericCellEditor {

    public PasswordFieldEditor(JPasswordField editorComponent) {
        super(editorComponent);
        this.editorComponent = editorComponent;
    }

    public void setValue(Object value) {
        handler.setValue(value);
    }
}
