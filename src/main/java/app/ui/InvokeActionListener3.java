package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to chooseCommandName and ignores the event's contents.
 */
class InvokeActionListener3 implements ActionListener {
    final OraJobDialog target;

    InvokeActionListener3(OraJobDialog target) {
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
