/*
 * Swing action for the storage manager that calls the owning panel's onPanelHidden when fired.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * F3 on the storage manager: shows the sizes in the next unit.
 */
class AlternateSizeAction extends AbstractAction {
    final StorageManagerPanel owner;

    AlternateSizeAction(StorageManagerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onPanelHidden();
    }
}
