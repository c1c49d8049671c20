package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls onRestoreTypeChanged on every action event from the source.
 */
class RefreshActionListener9 implements ActionListener {
    final RestoreDatabaseDialog owner;

    RefreshActionListener9(RestoreDatabaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onRestoreTypeChanged();
    }
}
