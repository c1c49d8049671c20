/*
 * Holds one ResultsDiffPanel and passes the action command to its selectCell on each event, so the
 * source must set a command that selectCell accepts.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Uses the event's action command string as the identifier of the panel cell to select.
 */
class ResultsDiffPanelCellListener implements ActionListener {
    final ResultsDiffPanel owner;

    ResultsDiffPanelCellListener(ResultsDiffPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.selectCell(event.getActionCommand());
    }
}
