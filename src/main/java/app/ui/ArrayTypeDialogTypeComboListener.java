/*
 * Passes each item event's text to updateEnabledFields on the dialog given at construction. The
 * state change is not checked, so the deselected item's text arrives first.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ArrayTypeDialogTypeComboListener
    implements ItemListener
{
    final ArrayTypeDialog dialog;

    ArrayTypeDialogTypeComboListener(
        final ArrayTypeDialog dialog)
    {
        this.dialog = dialog;
    }

    public void itemStateChanged(
        final ItemEvent e)
    {
        // The combo must hold strings. Swing fires both a deselect and a select event per change,
        // so this can run twice.
        final String dateType = (String) e.getItem();
        dialog.updateEnabledFields(dateType);
    }
}
