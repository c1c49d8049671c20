/*
 * ActionListener tied to one ClusterDialog; any action event, whatever its source or command,
 * calls updateExpressionControls on that dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action from the hash function choices to the dialog's expression-control update.
 */
class HashFunctionListener implements ActionListener {
    final ClusterDialog dialog;

    HashFunctionListener(ClusterDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.updateExpressionControls();
    }
}
