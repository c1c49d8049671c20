package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener2 implements ActionListener {

    final BackupDatabaseDialog owner;

    RunActionListener2(BackupDatabaseDialog owner) {

        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Each action only refreshes the media name control on the owner.
        owner.updateMediaNameControl();
    }
}
