/*
 * Action listener bound to one prompt dialog, so the accepting logic stays in the dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PromptDialogOkListener implements ActionListener
{
    final PromptDialog dialog;

    PromptDialogOkListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Every action event goes to the dialog's onOk. The event itself is ignored.
     */
    public void actionPerformed(ActionEvent e) { dialog.onOk(); }
}
