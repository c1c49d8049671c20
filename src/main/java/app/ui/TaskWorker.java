/*
 * A thread that takes refresh tasks from the queue without end. Each task runs between progress 1
 * and -1, and the cache is saved after it; errors are logged and the loop keeps going.
 */
package app.ui;

class TaskWorker extends Thread {
   final TreeRefresher queue;

   TaskWorker(TreeRefresher queue) {
      this.queue = queue;
   }

   public void run() {
      while(true) {
         try {
            FileStatusUpdater task = this.queue.takeRefreshTask(true);
            task.setProgress(1);
            task.run();
            TreeRefresher.saveCache();
            task.setProgress(-1);
         } catch (NullPointerException e) {
            TreeRefresher.log.logError(e);
         } catch (Throwable e) {
            TreeRefresher.log.logError(e);
         }
      }
   }


}
