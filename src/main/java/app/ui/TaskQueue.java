package app.ui;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Simple task queue which uses a single thread to handle queued objects.
 */
public class TaskQueue {
    /**
     * Handles the queue.
     */
    final Thread worker;

    /**
     * Synchronization object.
     */
    private final Object lock;

    /**
     * Capacity of the queue.
     */
    private int capacity;

    /**
     * Queued tasks.
     */
    final BlockingQueue queue;

    /**
     * Creates 1 item queue.
     */
    public TaskQueue() {
        this.capacity = 1;
        this.lock = new Object();

        // The backing queue never holds more than 20 items, whatever capacity is passed in.
        this.queue = new ArrayBlockingQueue(20);

        // Every instance starts its own worker thread here. stop interrupts that thread.
        this.worker = new Thread(new QueueRunner(this));
        this.worker.start();
    }

    /**
     * Specify desired capacity of the queue.
     *
     * @param capacity used by the queue.
     */
    public TaskQueue(int capacity) {
        this.capacity = capacity;
        this.lock = new Object();

        this.queue = new ArrayBlockingQueue(20);

        this.worker = new Thread(new QueueRunner(this));
        this.worker.start();
    }

    /**
     * Pushes a new item into the queue; it is dropped when the queue is full.
     *
     * @param task task to run.
     */
    public void put(Runnable task) {
        boolean haveCapacity = false;

        synchronized (lock) {
            // A task is dropped once size reaches capacity. With the default capacity of 1, only
            // one pending task is accepted at a time.
            if (queue.size() < capacity) {
                haveCapacity = true;
            }
        }

        if (haveCapacity == true) {
            try {
                // Any exception from put is ignored, so that task is lost.
                queue.put(task);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Stop the worker thread.
     */
    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
        }
    }
 
}
