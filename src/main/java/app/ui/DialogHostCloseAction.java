/*
 * A Swing action whose only effect is to call close() on the DialogHost given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Labelled action that closes the owning DialogHost; the event is not read.
 */
class DialogHostCloseAction extends AbstractAction {
    final DialogHost owner;

    /**
     * The label becomes the action's NAME through AbstractAction, so buttons built from this
     * action show that text.
     */
    DialogHostCloseAction(DialogHost owner, String label) {
        super(label);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.close();
    }
}
