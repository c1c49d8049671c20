package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event, whatever its source, fires the target's currently selected action.
 */
class ForwardingActionListener16 implements ActionListener {

    final ActionComboButton target;

    ForwardingActionListener16(ActionComboButton actionButton) {
        this.target = actionButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        target.fireSelectedAction();
    }

}
