package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the device number dialog whenever the attached control fires.
 */
class ForwardingActionListener7 implements ActionListener {
    final DeviceNumberDialog dialog;

    ForwardingActionListener7(DeviceNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.cancel();
    }
}
