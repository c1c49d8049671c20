/*
 * Collapses the storage manager panel's tree; the action has no name, since none is passed to
 * AbstractAction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ctrl+- on the storage manager: collapses the whole tree.
 */
class CollapseAction extends AbstractAction {
    final StorageManagerPanel owner;

    CollapseAction(StorageManagerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.collapseTree();
    }
}
