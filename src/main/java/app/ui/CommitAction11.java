package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose every trigger is forwarded to the owning panel's commit.
 */
class CommitAction11 extends AbstractAction {
    final SubcategoryPropertyPanel owner;

    CommitAction11(SubcategoryPropertyPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commit();
    }
}
