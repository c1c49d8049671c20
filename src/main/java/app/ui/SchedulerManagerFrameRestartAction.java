/*
 * Swing action with text and icon that restarts the scheduler manager frame's scheduler through
 * restartScheduler on every trigger.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Forwards every action event to the frame's restartScheduler.
 */
class SchedulerManagerFrameRestartAction extends AbstractAction {
    /**
     * The frame whose restartScheduler runs.
     */
    final SchedulerManagerFrame handler;

    SchedulerManagerFrameRestartAction(SchedulerManagerFrame frame, String text,
            Icon icon) {
        super(text, icon);
        this.handler = frame;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        handler.restartScheduler();
    }
}
