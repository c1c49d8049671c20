/*
 * Moves keyboard focus into the change password dialog's old password field when the dialog opens.
 * windowOpened fires only the first time a window is shown, so this runs once per window.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Put cursor back on the first component when the window gets opened.
 *
 */
class ChangeServerPasswordDialogFocusOnOpenListener extends WindowAdapter {
    final ChangeServerPasswordDialog owner;

    ChangeServerPasswordDialogFocusOnOpenListener(ChangeServerPasswordDialog target) {
        super();
        this.owner = target;
    }

    /**
     * Put cursor in text fied.
     */
    @Override
    public void windowOpened(WindowEvent arg0) {
        // Done on open because focus can only go to a component in a showing window.
        owner.oldPasswordField.requestFocusInWindow();
    }
}
