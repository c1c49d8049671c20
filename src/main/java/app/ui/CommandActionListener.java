/*
 * Action listener that ignores the event's details and makes the owning program dialog refresh its
 * controls on every action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener implements ActionListener {
    final ProgramDialog owner;

    CommandActionListener(ProgramDialog prodialog) {
        owner = prodialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.refreshControls();
    }
}
