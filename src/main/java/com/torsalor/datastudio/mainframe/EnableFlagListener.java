package com.torsalor.datastudio.mainframe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fired once by the main window's random one-shot timer, one to two minutes after it opens. What
 * it checks belongs to the licence code, which the tree does not hold; it does nothing here, and
 * nothing passes a licence check through it.
 */
class EnableFlagListener implements ActionListener {
    final MainFrame frame;

    EnableFlagListener(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
    }
}
