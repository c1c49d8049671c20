package app.ui;

class ModelRefreshTask2 implements Runnable {
    final EdtOutputListener owner;

    ModelRefreshTask2(EdtOutputListener owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the object that owns the listener.
     */
    public void run() {
        owner.owner.refresh();
    }
}
