/*
 * Action listener that reruns the index dialog's syncDb2EncodedOptions; it holds only the dialog
 * reference.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event triggers syncDb2EncodedOptions on the owning dialog; the event itself is not
 * read.
 */
class EncodedVectorCheckListener implements ActionListener {
    final IndexDialog owner;

    EncodedVectorCheckListener(IndexDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.syncDb2EncodedOptions();
    }
}
