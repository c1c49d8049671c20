/*
 * Listener counterpart of ResultSetSelectionDialogOkAction: it keeps the dialog from the
 * constructor and, on each action, calls the same onOk without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultSetSelectionDialogOkListener
    implements ActionListener
{
    final ResultSetSelectionDialog dialog;

    ResultSetSelectionDialogOkListener(ResultSetSelectionDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only forwards the click; whatever OK does is up to the dialog's onOk.
        dialog.onOk();
    }
}
