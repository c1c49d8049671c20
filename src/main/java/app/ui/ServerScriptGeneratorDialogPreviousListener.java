/*
 * Wires the generator dialog's Back control to goToPreviousStep. The listener holds only the
 * dialog reference, so any limit on going back is up to the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event sends the dialog back one step. The event itself is ignored.
 */
class ServerScriptGeneratorDialogPreviousListener implements ActionListener {
    final ServerScriptGeneratorDialog target;

    ServerScriptGeneratorDialogPreviousListener(ServerScriptGeneratorDialog dialog) {
        super();
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.goToPreviousStep();
    }
}
