/*
 * Listener for the main part of an ActionComboButton. Clicking it runs whichever action is
 * selected at that moment, through fireSelectedAction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event, whatever its source, fires the target's currently selected action.
 */
class ActionComboButtonMainButtonListener implements ActionListener {

    final ActionComboButton target;

    ActionComboButtonMainButtonListener(ActionComboButton actionButton) {
        this.target = actionButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        target.fireSelectedAction();
    }

}
