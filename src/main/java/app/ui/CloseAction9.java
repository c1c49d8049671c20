/*
 * A Swing action captioned with the given text that closes the bound license dialog when
 * performed.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction9 extends AbstractAction {
    final LicenseInfoDialog dialog;

    CloseAction9(final LicenseInfoDialog dialog, final String s) {
        super(s);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.close();
    }
}
