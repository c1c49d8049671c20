/*
 * Swing action bound to one OptionsDialog; the given string becomes the action's name, and every
 * trigger calls the dialog's onOk and ignores the event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionsDialogOkAction
extends AbstractAction
{
    final OptionsDialog dialog;

OptionsDialogOkAction(OptionsDialog optionsDialog, String string)
    {
        super(string);
        this.dialog = optionsDialog;
    }

    /**
     * Hands the button's action to the dialog's onOk handling.
     */
    public void actionPerformed(ActionEvent ev)
    {
        dialog.onOk();
    }
}
