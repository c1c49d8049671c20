/*
 * Swing action tied to a MultipleObjectsDialog that forwards to the dialog's cancelButton.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The dialog's Escape key: it acts as its cancel button does, and only while that button could be
 * pressed.
 */
class BoundAction extends AbstractAction {
    final MultipleObjectsDialog dialog;

    BoundAction(MultipleObjectsDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Checking both enabled and visible keeps the key from cancelling while the button is
        // greyed out or hidden. doClick also fires the button's listeners.
        if (dialog.cancelButton.isEnabled() && dialog.cancelButton.isVisible()) {
            dialog.cancelButton.doClick();
        }
    }
}
