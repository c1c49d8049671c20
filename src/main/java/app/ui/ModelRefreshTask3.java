package app.ui;

/**
 * Runnable that reloads the holder's job list.
 */
class ModelRefreshTask3
implements Runnable {

    final ModelHolder model;

    ModelRefreshTask3(ModelHolder modelholder) {
        model = modelholder;
    }

    @Override
    public void run() {
        model.reloadJobs();
    }
}
