/*
 * Confirms a MultipleObjectsDialog through onOk, but only when the dialog's OK button is itself
 * enabled and visible, so a key binding cannot confirm past a hidden or disabled button.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MultipleObjectsDialogOkAction extends AbstractAction {
    final MultipleObjectsDialog dialog;

    /**
     * Creates the "OK" action.
     */
	MultipleObjectsDialogOkAction( MultipleObjectsDialog dialog, String name ) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev) {
        // The action does nothing unless the OK button is both enabled and visible, so it never
        // confirms when the button could not.
        if( !this.dialog.okButton.isEnabled() || !this.dialog.okButton.isVisible() ) {
            return;
        }

        this.dialog.onOk();
    }
}
