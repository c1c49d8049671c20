/*
 * Holds a ProgressBarDialog set in the constructor and forwards to it, ignoring the event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action calls cancelAndClose on the progress dialog.
 */
class CancelProgressListener
    implements ActionListener
{

    CancelProgressListener(ProgressBarDialog progressbardialog)
    {
        dialog = progressbardialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // Any source that fires this listener closes the dialog, so it should be attached only
        // where cancelling is wanted.
        dialog.cancelAndClose();
    }

    final ProgressBarDialog dialog;
}
