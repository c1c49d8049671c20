/*
 * Runnable that hands a captured thread to onScriptComplete of its listener's owner.
 */
package app.ui;

class EdtOutputListenerFinishTask implements Runnable {
    final EdtOutputListener owner;
    // Built in onFinish, on the script thread whose run has ended
    final Thread finished = Thread.currentThread();

    EdtOutputListenerFinishTask(EdtOutputListener owner) {
        this.owner = owner;
    }

    /**
     * Reports the end of the script run to the panel that owns the listener.
     */
    public void run() {
        // finished was captured at construction, so it is the constructing thread even if run
        // executes on another thread.
        owner.owner.onScriptComplete(finished);
    }
}
