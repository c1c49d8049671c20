/*
 * Swing action, labelled with the given name, that passes its event unchanged to the owning
 * OpenFromDbDialog's openListener, so it does whatever that listener does.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenFromDbDialogEnterAction extends AbstractAction {

    final OpenFromDbDialog owner;

    OpenFromDbDialogEnterAction(OpenFromDbDialog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // openListener is read at each call, so a listener replaced later is still used.
        owner.openListener.actionPerformed(e);
    }
}
