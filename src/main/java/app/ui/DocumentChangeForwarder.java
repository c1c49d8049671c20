/*
 * Relays attribute changes of a Swing document to an action listener, which is held together with
 * a sequence dialog.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Forwards attribute changes of a document to an action listener.
 */
class DocumentChangeForwarder implements DocumentListener {
	private final SequenceDialog sd;
	private final ActionListener ah;
	
	DocumentChangeForwarder(SequenceDialog dialog, ActionListener actionListener) {
		this.sd = dialog;
		this.ah = actionListener;
	}

	@Override
    public void changedUpdate(DocumentEvent e) {
        System.out.println("System Change");
        // The listener receives a null event, so its actionPerformed must not read the event.
        ah.actionPerformed(null);
    }
    
    /**
     * Text inserts and removals are ignored; only attribute changes are forwarded.
     */
    public void insertUpdate(final DocumentEvent e) {
    }
    
    public void removeUpdate(final DocumentEvent e) {
    }
}
