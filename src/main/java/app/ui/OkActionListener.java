package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button's action to the owning dialog's onOk.
 */
class OkActionListener implements ActionListener {
    final FileGroupSelectDialog owner;

    OkActionListener(FileGroupSelectDialog host) {
        this.owner = host;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.onOk();
    }
}
