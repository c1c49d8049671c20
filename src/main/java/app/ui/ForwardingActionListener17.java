package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the point-in-time dialog: hides it without passing a choice on.
 */
class ForwardingActionListener17 implements ActionListener {
    final PointInTimeDialog owner;

    ForwardingActionListener17(PointInTimeDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.close7();
    }
}
