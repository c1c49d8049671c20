/*
 * Mouse listener for the history dialog: a double click copies the selected SQL and then hides the
 * dialog.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles double clicks for the history dialog.
 */
class DoubleClickOpenListener extends MouseAdapter {
    final HistoryDialog target;

    DoubleClickOpenListener(HistoryDialog historyDialog) {
        this.target = historyDialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int status = e.getClickCount();
        // Only a click count of exactly 2 acts; a triple click reports 3 and is ignored. Consuming
        // the event stops further handling of it.
        if (status == 2) {
            target.copySelectedSql();
            target.hideDialog();
            e.consume();
        }
    }
}
