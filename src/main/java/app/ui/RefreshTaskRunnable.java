package app.ui;

class RefreshTaskRunnable implements Runnable {
    final SelectionChangeListener5 owner;

    RefreshTaskRunnable(SelectionChangeListener5 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Refreshes the owner of the listener, two levels up, each time it runs.
        this.owner.owner.refresh();
    }
}
