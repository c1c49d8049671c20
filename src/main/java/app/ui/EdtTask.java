package app.ui;

import javax.swing.SwingUtilities;

public abstract class EdtTask implements Runnable {
    /**
     * The constructor runs the task at once, so a subclass's own field initialisers have not run
     * yet when process runs synchronously on the EDT.
     */
    public EdtTask() {
        runOnEventThread();
    }


    public abstract void process();

    public void onError(Throwable ex) {
    }

    private void runOnEventThread() {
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
