/*
 * Window listener for the commit dialog. windowOpened fires only the first time the window is
 * shown, so focus is placed in the comment area just once.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AbstractCommitDialogFocusOnOpenListener extends WindowAdapter {

    final AbstractCommitDialog dialog;

    AbstractCommitDialogFocusOnOpenListener(AbstractCommitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        // Puts keyboard focus in the comment area when the window opens.
        dialog.commentArea.requestFocus();
    }
}
