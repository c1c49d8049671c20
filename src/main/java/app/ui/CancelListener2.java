package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button press runs the server registration dialog's onCancel().
 */
class CancelListener2 implements ActionListener {
    final ServerRegistrationDialog dialog;

    CancelListener2(ServerRegistrationDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
      dialog.onCancel();
    }
}
