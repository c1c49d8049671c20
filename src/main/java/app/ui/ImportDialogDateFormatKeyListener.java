/*
 * Key listener on a date format text field that rebuilds the dialog's date-only sample from the
 * field's text as the user types. Only key release does any work; the press and typed hooks are
 * empty.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

class ImportDialogDateFormatKeyListener implements KeyListener {
    final JTextField textField;
    final ImportDialog owner;

    ImportDialogDateFormatKeyListener (ImportDialog owner_,
                           final JTextField textField_) {
        super();
        owner = owner_;
        textField = textField_;
    }

    /**
     * Fires on key release, when the field text already includes the typed key, so the sample
     * matches the current text.
     */
    public void keyReleased(KeyEvent e) {
        owner.updateDateSample(textField.getText(), owner.dateOnlySampleLabel);
    }

    public void keyPressed (KeyEvent e) {
    } // keyPressed

    public void keyTyped (KeyEvent e) {
    } // keyTyped
}
