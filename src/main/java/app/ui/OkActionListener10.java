package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the button press to the dialog's onOk; the event itself is not used.
 */
class OkActionListener10 implements ActionListener {

    final PointInTimeDialog dialog;

    OkActionListener10(final PointInTimeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.dialog.onOk();
    }
}
