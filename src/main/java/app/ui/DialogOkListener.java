/*
 * Forwards every action event it receives to the chain step dialog's onOk method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogOkListener
    implements ActionListener
{
    final ChainStepDialog dialog;

    DialogOkListener(
        final ChainStepDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(
        final ActionEvent e)
    {
        dialog.onOk();
    }
}
