package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCallbackListener2
    implements ActionListener
{
    final RestoreDatabaseDialog dialog;

    ActionCallbackListener2(
        final RestoreDatabaseDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(
        final ActionEvent e)
    {
        // Tells the restore dialog that its source selection has changed.
        dialog.onSourceChanged();
    }
}
