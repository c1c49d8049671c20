package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction42 extends AbstractAction {
    final PrintPreviewDialog owner;

    DelegatingAction42(final PrintPreviewDialog owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Whatever its name, this action only resets the owner's preview scale.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.resetScale();
    }
}
