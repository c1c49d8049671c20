package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Uses the event's action command string as the identifier of the panel cell to select.
 */
class CommandActionListener5 implements ActionListener {
    final ResultsDiffPanel owner;

    CommandActionListener5(ResultsDiffPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.selectCell(event.getActionCommand());
    }
}
