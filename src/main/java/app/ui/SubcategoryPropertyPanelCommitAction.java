/*
 * Action named at construction that holds one SubcategoryPropertyPanel and never reads the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose every trigger is forwarded to the owning panel's commit.
 */
class SubcategoryPropertyPanelCommitAction extends AbstractAction {
    final SubcategoryPropertyPanel owner;

    SubcategoryPropertyPanelCommitAction(SubcategoryPropertyPanel owner, String name) {
        // The name is passed to AbstractAction as the action's label.
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commit();
    }
}
