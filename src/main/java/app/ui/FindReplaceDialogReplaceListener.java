/*
 * Links a find and replace dialog's replace control to the dialog's onReplace method, with the
 * dialog as its only state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindReplaceDialogReplaceListener implements ActionListener
{
    final FindReplaceDialog dialog;
    
    FindReplaceDialogReplaceListener(final FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // Every action event from the source triggers the dialog's replace step.
        this.dialog.onReplace();
    }
}
