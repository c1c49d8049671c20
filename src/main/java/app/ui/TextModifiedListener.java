package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Registers itself on the CVSROOT field and fills the detail fields from it on every change, the
 * counterpart of DocumentUpdateListener.
 */
class TextModifiedListener implements DocumentListener {
    final CvsConfigPanel owner;

    TextModifiedListener(CvsConfigPanel owner, JTextComponent field) {
        this.owner = owner;
        field.getDocument().addDocumentListener(this);
    }

    public void insertUpdate(DocumentEvent e) {
        owner.loadFromCvsRoot();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.loadFromCvsRoot();
    }

    public void changedUpdate(DocumentEvent e) {
        owner.loadFromCvsRoot();
    }
}
