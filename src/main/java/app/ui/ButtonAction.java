/*
 * Swing action that, when fired from a button or key binding, asks the owning FindDialog to start
 * a search.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ButtonAction extends AbstractAction {
    final FindDialog owner;

    ButtonAction(FindDialog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.startSearch();
    }
}
