/*
 * An ActionListener that sends every event to the LookupServiceDialog's onOk, the same handler the
 * OK action reaches.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookupServiceDialogOkButtonListener implements ActionListener {
	final LookupServiceDialog dialog;

    /**
     * Creates a listener that confirms the given dialog.
     */
    LookupServiceDialogOkButtonListener(LookupServiceDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev) {
        // Every action confirms the dialog, and the event's details are ignored.
        dialog.onOk();
    }
}
