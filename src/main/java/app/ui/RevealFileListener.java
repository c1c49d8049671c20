/*
 * Holds one OutputDialog, set at construction; each action calls its revealFile directly inside
 * actionPerformed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the owner's selected file in a window; the event is not used.
 */
class RevealFileListener implements ActionListener {

    final OutputDialog owner;

    RevealFileListener(OutputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.revealFile();
    }
}
