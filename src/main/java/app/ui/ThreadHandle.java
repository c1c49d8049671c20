/*
 * Both methods synchronize on the handle, so a clear made on one thread is seen by a later get on
 * any other thread.
 */
package app.ui;

/**
 * Holds a ThreadedTask's thread until it is cleared.
 */
class ThreadHandle {
    private Thread thread;

    ThreadHandle(Thread thread) {
        this.thread = thread;
    }

    synchronized Thread get() {
        return thread;
    }

    synchronized void clear() {
        thread = null;
    }
}
