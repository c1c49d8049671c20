package app.ui;

/**
 * Calls onSelectionChanged on the owner of the given listener when run.
 */
class DeferredUpdateRunner implements Runnable {
    final MssqlStorageManagerPanelTableSelectionListener owner;

    DeferredUpdateRunner(MssqlStorageManagerPanelTableSelectionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.onSelectionChanged();
    }
}
