package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener2 implements ActionListener {
    final PrintSetupDialog target;

    RefreshListener2(PrintSetupDialog printSetupDialog) {

        target = printSetupDialog;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        // Recomputes the print dialog's margins whenever the bound control fires.
        target.updateMargins();

    }
}
