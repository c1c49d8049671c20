/*
 * Swing action that calls onShow on the StorageManagerPanel it was built with each time it fires,
 * ignoring the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ctrl+= on the storage manager: expands the whole tree.
 */
class ExpandAction extends AbstractAction {
    final StorageManagerPanel owner;

    ExpandAction(StorageManagerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onShow();
    }
}
