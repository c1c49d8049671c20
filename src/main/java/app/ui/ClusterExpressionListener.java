/*
 * Re-evaluates the cluster dialog's expression controls whenever the component it listens to fires
 * an action event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterExpressionListener implements ActionListener {
    final ClusterDialog dialog;

    ClusterExpressionListener(ClusterDialog clusterDialog) {
        this.dialog = clusterDialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        this.dialog.updateExpressionControls();
    }
}
