package app.ui;

/**
 * Refreshes the owner of the given SelectionHandler when run.
 */
class ViewRefreshTask implements Runnable {

    final SelectionHandler view;

    ViewRefreshTask(SelectionHandler db) {
        view = db;
    }

    @Override
    public void run() {
        view.owner.refresh();
    }
}
