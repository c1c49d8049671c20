package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Forwards every action event to the frame's restartScheduler.
 */
class DelegatingAction8 extends AbstractAction {
    final SchedulerManagerFrame handler;

    DelegatingAction8(SchedulerManagerFrame frame, String text,
            Icon icon) {
        super(text, icon);
        this.handler = frame;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        handler.restartScheduler();
    }
}
