/*
 * Document listener that registers itself on the given field in its constructor, so creating it is
 * all the wiring needed. Inserts and removals select the panel's revisionRadio.
 */
package app.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Selects the Revision radio of the SVN settings panel as soon as the revision number is edited.
 * It adds itself to the field's document.
 */
class ModifiedTextListener implements DocumentListener {
    final SvnConfigPanel panel;

    ModifiedTextListener(SvnConfigPanel panel, JTextField field) {
        this.panel = panel;
        field.getDocument().addDocumentListener(this);
    }

    public void insertUpdate(DocumentEvent e) {
        panel.revisionRadio.setSelected(true);
    }

    public void removeUpdate(DocumentEvent e) {
        panel.revisionRadio.setSelected(true);
    }

    /**
     * Attribute-only changes leave the text as it was, so the radio is not touched.
     */
    public void changedUpdate(DocumentEvent e) {
    }
}
