/*
 * Runnable with lifecycle calls: start, stop, and an interruptible join.
 */
package app.ui;

public interface ControllableRunnable extends Runnable {
	void start();
	void stop();
	void join() throws InterruptedException;
}
