package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener9 implements ActionListener {
    final ShrinkDatabaseDialog owner;

    OwnerActionListener9(ShrinkDatabaseDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Rebuilds the dialog's file name list when the control fires.
        owner.updateFileNames();
    }
}
