package app.ui;

/**
 * Runnable that reloads the holder's job list.
 */
class ModelRefreshTask3
implements Runnable {

    final SchedulerManagerFrame model;

    ModelRefreshTask3(SchedulerManagerFrame modelholder) {
        model = modelholder;
    }

    @Override
    public void run() {
        model.reloadJobs();
    }
}
