/*
 * Runnable that reads the handler's owner when it runs, then calls refresh on it.
 */
package app.ui;

/**
 * Refreshes the owner of the given SelectionHandler when run.
 */
class SelectionUpdater implements Runnable {

    final SelectionHandler view;

    SelectionUpdater(SelectionHandler db) {
        view = db;
    }

    @Override
    public void run() {
        view.owner.refresh();
    }
}
