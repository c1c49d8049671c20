/*
 * Calls cancel on the PromptDialog it was built with for any action event, whatever the event's
 * source or command.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * No button of the prompt dialog: closes it unconfirmed.
 */
class FrameCloser implements ActionListener {
    final PromptDialog dialog;

    FrameCloser(PromptDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }
}
