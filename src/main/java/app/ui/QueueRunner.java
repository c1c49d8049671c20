/*
 * Worker loop that blocks on the owner's queue and runs each task on the current thread. It stops
 * when take is interrupted or fails, when the owner's worker thread is flagged interrupted, or
 * when a task throws.
 */
package app.ui;

class QueueRunner implements Runnable {
  boolean running;
  final TaskQueue owner;

  QueueRunner(TaskQueue owner) {
    this.owner = owner;
    this.running = true;
  }

  @Override
  public void run() {
    while (running) {
      Runnable task = null;

      try {
        task = (Runnable)owner.queue.take();
      } catch (InterruptedException iex) {
        running = false;
      } catch (Exception ex) {
        running = false;
      }

      if (task != null) {
        task.run();
      }

      if (owner.worker.isInterrupted()) {
        running = false;
      }
    }
  }
}
