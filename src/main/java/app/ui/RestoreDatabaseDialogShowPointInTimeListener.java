/*
 * Stores one restore dialog at construction and, on any action, calls its showPointInTimeDialog;
 * the event's source and command are not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegate to owner.
 */
class RestoreDatabaseDialogShowPointInTimeListener implements ActionListener {
    final RestoreDatabaseDialog owner;
    
    RestoreDatabaseDialogShowPointInTimeListener(RestoreDatabaseDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showPointInTimeDialog();
    }
}
