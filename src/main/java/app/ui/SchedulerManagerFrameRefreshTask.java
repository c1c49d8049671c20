/*
 * Runnable that reloads the scheduler manager frame's job list on whatever thread runs it.
 */
package app.ui;

/**
 * Runnable that reloads the holder's job list.
 */
class SchedulerManagerFrameRefreshTask
implements Runnable {

    /**
     * The frame whose reloadJobs runs.
     */
    final SchedulerManagerFrame model;

    SchedulerManagerFrameRefreshTask(SchedulerManagerFrame modelholder) {
        model = modelholder;
    }

    @Override
    public void run() {
        model.reloadJobs();
    }
}
