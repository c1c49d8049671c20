package app.ui;

class ModelRefreshTask2 implements Runnable {
    final EdtOutputListener owner;

    ModelRefreshTask2(EdtOutputListener owner) {
        this.owner = owner;
    }

    /**
     * Reports the end of the script run to the panel that owns the listener.
     */
    public void run() {
        owner.owner.onScriptComplete();
    }
}
