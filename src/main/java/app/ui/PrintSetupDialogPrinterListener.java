/*
 * ActionListener that asks one PrintSetupDialog to update its margins on every action event; it
 * keeps no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintSetupDialogPrinterListener implements ActionListener {
    final PrintSetupDialog target;

    PrintSetupDialogPrinterListener(PrintSetupDialog printSetupDialog) {

        target = printSetupDialog;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        // Recomputes the print dialog's margins whenever the bound control fires.
        target.updateMargins();

    }
}
