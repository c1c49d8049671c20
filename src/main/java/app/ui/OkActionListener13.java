package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning dialog's onOk handler.
 */
class OkActionListener13 implements ActionListener {
    final PasteHistoryDialog dialog;

    OkActionListener13(PasteHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
