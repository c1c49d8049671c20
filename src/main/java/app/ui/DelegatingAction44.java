package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Labelled action that closes the owning DialogHost; the event is not read.
 */
class DelegatingAction44 extends AbstractAction {
    final DialogHost owner;

    DelegatingAction44(DialogHost owner, String label) {
        super(label);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.close();
    }
}
