package app.ui;

import javax.swing.SwingUtilities;

public abstract class EdtTask implements Runnable {
    public abstract void process();

    public void onError(Throwable ex) {
    }

    /**
     * Each subclass calls this as the last step of its constructor, once its fields are set: the
     * task runs at once on the event thread, or is posted to it from any other thread.
     */
    protected final void runOnEventThread() {
        if (SwingUtilities.isEventDispatchThread())
            run();
        else {
            SwingUtilities.invokeLater(this);
        }
    }

    @Override
    public final void run() {
        try {
            process();
        } catch (Throwable e) {
            ServiceLogger.defaultLogger.logError(e);
            onError(e);
        }
    }

}
