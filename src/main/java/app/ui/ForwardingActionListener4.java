package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action from the source to the dialog's type-control update.
 */
class ForwardingActionListener4 implements ActionListener {
    final ClusterDialog forwardingClass;
    ForwardingActionListener4(ClusterDialog dialog) {
        this.forwardingClass = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        forwardingClass.updateTypeControls();
    }
}
