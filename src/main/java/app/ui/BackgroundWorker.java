/*
 * Wraps a background thread whose runnable is built from this object, a UI-update runnable and a
 * defer flag. The thread is created in the constructor but runs only after start. updateUI and
 * onReset are empty hooks a subclass can override, and interrupt stops the thread and drops it
 * from the handle.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class BackgroundWorker {
    ThreadHandle worker;

    public BackgroundWorker() {
        init(false);
    }

    public BackgroundWorker(boolean deferDialog) {
        init(deferDialog);
    }

    public void onReset() {
    }

    public void updateUI() {
    }

    public void interrupt() {
        Thread t = this.worker.get();
        if(t != null) {
            t.interrupt();
        }
        this.worker.clear();
    }

    /**
     * Both constructors go through here; deferDialog is only passed on to DeferredRunner.
     */
    private void init(boolean deferDialog) {
        UpdateUiRunnable uiRunnable = new UpdateUiRunnable(this);
        DeferredRunner deferRunner = new DeferredRunner(this, deferDialog, uiRunnable);
        Thread t = new Thread(deferRunner);
        this.worker = new ThreadHandle(t);
    }

    public void start() {
        Thread t = this.worker.get();
        if(t != null) {
            t.start();
        }
    }

    public static void invokeAndWait(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        }
        catch(InterruptedException ex) {
            ex.printStackTrace();
        }
        catch(InvocationTargetException ex) {
            ex.printStackTrace();
        }
    }
}
