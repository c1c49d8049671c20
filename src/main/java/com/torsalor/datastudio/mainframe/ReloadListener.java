/*
 * A timer listener with one job: each time it fires, it asks the main frame to show its
 * placeholder.
 */
package com.torsalor.datastudio.mainframe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fired by the detail timer when an asynchronous detail load outlasts its delay: shows the
 * searching placeholder until the view arrives.
 */
class ReloadListener implements ActionListener {
    final MainFrame frame;

    ReloadListener(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.showPlaceholder();
    }
}
