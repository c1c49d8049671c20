/*
 * Calls selectAll on the owning check-all panel for every action event, without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects all entries of the panel.
 *
 */
class DelegatingListener implements ActionListener {
    final CheckAllPanel owner;

    DelegatingListener(CheckAllPanel t) {
        this.owner = t;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectAll();
    }
}
