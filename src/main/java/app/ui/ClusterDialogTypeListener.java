/*
 * Calls updateTypeControls on the cluster dialog whenever the control it is attached to fires,
 * keeping the type-dependent controls in step.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action from the source to the dialog's type-control update.
 */
class ClusterDialogTypeListener implements ActionListener {
    final ClusterDialog forwardingClass;
    ClusterDialogTypeListener(ClusterDialog dialog) {
        this.forwardingClass = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        forwardingClass.updateTypeControls();
    }
}
