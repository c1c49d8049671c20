/*
 * Runnable that hands a server config to the owning frame's updateService, then logs any exception
 * stored on that config to the default logger.
 */
package app.ui;

class ExceptionReportingTask implements Runnable {
   final ServerConfig task;
   final DerbyServiceManagerFrame owner;

   ExceptionReportingTask(DerbyServiceManagerFrame owner, ServerConfig task) {
      this.owner = owner;
      this.task = task;
   }

   public void run() {
      this.owner.updateService(this.task);
      Exception exception = this.task.getException();
      if (exception != null) {
         ServiceLogger.defaultLogger.logError(exception);
      }

   }
}
