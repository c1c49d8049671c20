/*
 * Passes any action from its control to the filter dialog's cancel handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterDialogCancelListener
    implements ActionListener
{
    final FilterDialog owner;

    FilterDialogCancelListener(FilterDialog filterdialog)
    {
        owner = filterdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.onCancel();
    }
}
