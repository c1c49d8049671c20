/*
 * Forwards the action to the find/replace dialog's onOk, so any control bound to this action runs
 * the dialog's OK handling.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogOkAction extends AbstractAction
{
    final FindReplaceDialog dialog;

    DialogOkAction( FindReplaceDialog dialog, String title )
    {
        super( title );
        this.dialog = dialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        dialog.onOk();
    }
}
