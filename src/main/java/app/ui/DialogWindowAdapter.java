package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog adapter used to request focus based on the opening of the dialog 
 */
class DialogWindowAdapter extends WindowAdapter
{
    final MultipleObjectsDialog dialog;

    DialogWindowAdapter(MultipleObjectsDialog backupDialog)
    {
        super();
        dialog = backupDialog;
    }

    @Override
    public void windowOpened(WindowEvent event)
    {
        // Drop focus in the search field
        dialog.filterBar.getTextField().requestFocusInWindow();
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        // Closing the window runs cancelOrClose and stores its result in scriptStarted.
        dialog.scriptStarted = dialog.cancelOrClose();
    }
}
