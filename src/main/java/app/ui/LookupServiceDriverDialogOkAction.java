/*
 * An action whose title becomes its NAME and which forwards every trigger to the
 * LookupServiceDriverDialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LookupServiceDriverDialogOkAction extends AbstractAction
{
    final LookupServiceDriverDialog dialog;

    LookupServiceDriverDialogOkAction( LookupServiceDriverDialog dialog, String title )
    {
        super( title );
        this.dialog = dialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Only forwards the event; all confirmation handling stays in the dialog.
        dialog.onOk();
    }
}
