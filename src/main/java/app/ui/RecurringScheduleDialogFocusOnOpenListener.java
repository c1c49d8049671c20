/*
 * Puts keyboard focus on a chosen component of the recurring schedule dialog when the window
 * opens, and selects the contents of a text field.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

class RecurringScheduleDialogFocusOnOpenListener extends WindowAdapter {
    final JComponent focusTarget;

    final RecurringScheduleDialog dialog;

    RecurringScheduleDialogFocusOnOpenListener(RecurringScheduleDialog dialog, JComponent c) {
        this.dialog = dialog;
        focusTarget = c;
    }

    /**
     * Runs once, when the dialog is first shown. A text field gets all its text selected, so
     * typing replaces it.
     */
    @Override
    public void windowOpened(WindowEvent we) {
        // Focus is requested before selecting, and the selection step is skipped for any component
        // that is not a JTextField.
        focusTarget.requestFocus();
        if (focusTarget instanceof JTextField) {
            ((JTextField) focusTarget).selectAll();
        }
    }
}
