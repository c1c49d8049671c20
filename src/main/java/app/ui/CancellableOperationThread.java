/*
 * Base for worker threads whose subclasses define how to stop their work. Every constructor calls
 * init, so each thread of this kind starts one step above the minimum priority.
 */
package app.ui;

public abstract class CancellableOperationThread extends Thread {

    public static final int PRIORITY = Thread.MIN_PRIORITY + 1;

    /**
     * Subclasses supply the way to stop the running operation; nothing in this class calls it.
     */
    public abstract void cancelOperation();

    public CancellableOperationThread(Runnable r, String name) {
        super(r, name);
        init();
    }

    public CancellableOperationThread(String name) {
        super(name);
        init();
    }

    public CancellableOperationThread(Runnable r) {
        super(r);
        init();
    }

    public CancellableOperationThread() {
        super();
        init();
    }

    private void init() {
        setPriority(PRIORITY);
    }
}
