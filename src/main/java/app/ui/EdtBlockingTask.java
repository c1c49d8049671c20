/*
 * Runs process-style work through the Swing event queue and blocks the calling thread until
 * setResult or setError is called. invoke must not run on the event dispatch thread, or the queued
 * task never runs.
 */
package app.ui;

import javax.swing.SwingUtilities;

public abstract class EdtBlockingTask {
    private Object result;
    private boolean ready;
    private Throwable error;

    public abstract Object process();

    public Object invoke() throws Throwable {
        SwingUtilities.invokeLater(new TaskRunner(this));
        return getResult();
    }

    protected synchronized void setResult(Object result) {
        this.result = result;
        ready = true;
        notify();
    }

    protected synchronized void setError(Throwable error) {
        this.error = error;
        ready = true;
        notify();
    }

    /**
     * ready is never cleared, so a second invoke on the same instance returns the first outcome
     * without waiting.
     */
    private synchronized Object getResult() throws Throwable {
        while (!ready)
            wait();

        if (error != null)
            throw error;

        return result;
    }
}
