/*
 * Action listener that sends every event, whatever its source, to the column select dialog's
 * removeSelected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to the dialog's removeSelected.
 */
class ColumnSelectDialogButtonListener implements ActionListener
{
    ColumnSelectDialogButtonListener(ColumnSelectDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        dialog.removeSelected();
    }

    final ColumnSelectDialog dialog;
}
