/*
 * Window listener that moves keyboard focus to the options dialog's OK button once the dialog
 * window has been opened.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener
extends WindowAdapter {
    final BeautifyOptionsDialog owner;

    FocusOnOpenListener(BeautifyOptionsDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        this.owner.okButton.requestFocus();
    }
}
