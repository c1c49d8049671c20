/*
 * Document listener that makes the owning CVS config panel rebuild its CVS root on every insert,
 * remove or attribute change in the watched text.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentUpdateListener implements DocumentListener {
    final CvsConfigPanel owner;

    DocumentUpdateListener(CvsConfigPanel owner) {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent e) {
        owner.buildCvsRoot();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.buildCvsRoot();
    }

    public void changedUpdate(DocumentEvent e) {
        owner.buildCvsRoot();
    }
}
