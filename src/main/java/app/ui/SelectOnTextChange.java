/*
 * Document listener that its constructor registers on the field itself, so creating one is enough
 * to wire it up.
 */
package app.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Selects the Revision radio of the SVN switch dialog as soon as the revision number is edited.
 * It adds itself to the field's document.
 */
class SelectOnTextChange implements DocumentListener {
    final SvnSwitchDialog dialog;

    SelectOnTextChange(SvnSwitchDialog dialog, JTextField field) {
        this.dialog = dialog;
        field.getDocument().addDocumentListener(this);
    }

    /**
     * Typing and deleting both select the radio, and so do text changes made by code, since they
     * fire the same document events.
     */
    public void insertUpdate(DocumentEvent e) {
        dialog.revisionRadio.setSelected(true);
    }

    public void removeUpdate(DocumentEvent e) {
        dialog.revisionRadio.setSelected(true);
    }

    /**
     * Attribute changes leave the radio alone.
     */
    public void changedUpdate(DocumentEvent e) {
    }
}
