/*
 * Forwards each action event to the dialog's addRule, without reading the event object itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDispatchListener implements ActionListener {
    final OraChainDialog target;

    ActionDispatchListener(OraChainDialog controller) {
        target = controller;
    }

    public void actionPerformed(ActionEvent event) {
        target.addRule();
    }
}
