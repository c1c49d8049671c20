package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction21 extends AbstractAction {
    final MultipleObjectsDialog dialog;

    /**
     * Creates the "OK" action.
     */
	OkAction21( MultipleObjectsDialog dialog, String name ) {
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
