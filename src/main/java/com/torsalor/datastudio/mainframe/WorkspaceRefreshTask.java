/*
 * Applies a change to the frame's count of running refreshes on the event thread. The task
 * schedules itself in its constructor, so creating it is enough.
 */
package com.torsalor.datastudio.mainframe;

import app.ui.EdtTask;
import app.ui.MemoryException;
import app.ui.Messages;

/**
 * Adjusts the count of running workspace refreshes and updates the status message.
 */
class WorkspaceRefreshTask extends EdtTask {
    final MainFrame frame;
    final int delta;

    WorkspaceRefreshTask(MainFrame frame, int delta) {
        this.frame = frame;
        this.delta = delta;
        runOnEventThread();
    }

    public void process() {
        // Example: deltas +1, +1, -1, -1 give counts 1, 2, 1, 0. The refreshing message stays
        // until the count returns to zero, which clears the message and collects garbage.
        frame.refreshCount += delta;

        if (frame.refreshCount < 0) {
            MainFrame.log.logError(new Exception());
        }
        else if (frame.refreshCount == 0) {
            frame.setMessage(null);
            MemoryException.collectGarbage();
        }
        else {
            frame.setMessage(Messages.get("WorkspaceFrame.refreshing", "Refreshing workspace..."));
        }
    }
}
