/*
 * Wires the generator dialog's Next control to goToNextStep. The listener holds no state beyond
 * the dialog reference, so whether a next step exists is up to the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the script generator dialog to its next step on any action event.
 */
class ServerScriptGeneratorDialogNextListener
    implements ActionListener
{

    ServerScriptGeneratorDialogNextListener(app.ui.ServerScriptGeneratorDialog serverscriptgeneratordialog) {
        super();
    owner = serverscriptgeneratordialog;
    }

    public void actionPerformed(ActionEvent e) {
    owner.goToNextStep();
    }

  final ServerScriptGeneratorDialog owner;
}
