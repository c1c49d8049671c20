/*
 * Action listener bound to one restore dialog; each action calls onSourceChanged without reading
 * the event, so the dialog must work out the new selection itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDatabaseDialogDatabaseSourceListener
    implements ActionListener
{
    final RestoreDatabaseDialog dialog;

    RestoreDatabaseDialogDatabaseSourceListener(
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
