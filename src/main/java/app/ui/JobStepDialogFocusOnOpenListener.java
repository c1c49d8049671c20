/*
 * Window listener that sets JobStepDialog's first focus to one chosen component.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Focuses the given component when the job step dialog first opens; a text field gets all its
 * text selected, so typing replaces it.
 */
class JobStepDialogFocusOnOpenListener extends WindowAdapter {
    final JobStepDialog dialog;
    final JComponent focusTarget;

    JobStepDialogFocusOnOpenListener(JobStepDialog dialog, JComponent c) {
        this.dialog = dialog;
        this.focusTarget = c;
    }

    @Override
    public void windowOpened(WindowEvent we) {
        // Runs from windowOpened, which AWT sends only for the first showing of the window.
        focusTarget.requestFocus();
        if (focusTarget instanceof JTextField) {
            ((JTextField) focusTarget).selectAll();
        }
    }
}
