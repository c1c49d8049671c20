/*
 * Holds one ResultsDiffPanel, set in the constructor, and reads nothing from the event but its
 * command; the cell and column listeners follow the same pattern with selectCell and selectColumn.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the event's action command to selectRow, so whatever fires this must set a command string
 * that selectRow understands.
 */
class ResultsDiffPanelRowListener implements ActionListener {
    final ResultsDiffPanel target;

    ResultsDiffPanelRowListener(ResultsDiffPanel target) {
        this.target = target;
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        target.selectRow(e.getActionCommand());
    }
}
