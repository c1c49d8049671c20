/*
 * Action listener that calls the owning cleanup status dialog's cancelOperation on every action
 * event, without looking at the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelOperationListener implements ActionListener {
    final CleanupStatusDialog owner;

    CancelOperationListener(CleanupStatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.cancelOperation();
    }
}
