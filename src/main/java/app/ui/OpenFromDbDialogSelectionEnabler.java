/*
 * Reacts to selection changes by reading the selected row straight from the dialog's mainTable,
 * not from the event, so only the table's current state decides.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the open button of the dialog once a row is selected in its table.
 */
class OpenFromDbDialogSelectionEnabler implements ListSelectionListener
{
    final OpenFromDbDialog p;
    
    OpenFromDbDialogSelectionEnabler(OpenFromDbDialog p)
    {
        this.p = p;
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // This only ever enables the button; clearing the selection never disables it again.
        if (p.mainTable.getSelectedRow() != -1)
        {
            // getSelectedRow returns -1 with no selection, so any selected row, including row 0,
            // turns the button on.
            p.openButton.setEnabled(true);
        }
    }
}
