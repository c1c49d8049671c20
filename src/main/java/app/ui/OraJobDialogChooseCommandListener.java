/*
 * Keeps the command choosing logic in OraJobDialog; this listener only holds the dialog reference
 * it is given, which never changes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to chooseCommandName and ignores the event's contents.
 */
class OraJobDialogChooseCommandListener implements ActionListener {
    /**
     * Final and set once, so one listener always serves the same dialog.
     */
    final OraJobDialog target;

    OraJobDialogChooseCommandListener(OraJobDialog target) {
        this.target = target;
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        target.chooseCommandName();
    }
}
