/*
 * Labelled Swing action that, when fired, calls the owning license key dialog's doActivate with
 * true.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BooleanAction2 extends AbstractAction {
    final LicenseKeyDialog owner;

    BooleanAction2(LicenseKeyDialog owner, String label) {
        super(label);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.doActivate(true);
    }
}
