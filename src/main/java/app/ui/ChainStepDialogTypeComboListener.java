/*
 * Ties the chain step dialog's type combo to refreshObjects, so the dialog reloads after every
 * action the combo fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChainStepDialogTypeComboListener implements ActionListener
{
    final ChainStepDialog dialog;
    
    ChainStepDialogTypeComboListener(final ChainStepDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Any action event, whatever its command, calls refreshObjects on the dialog.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.refreshObjects();
    }
}
