package app.ui;

/** Notifies the scheduler service that a job has changed. */
class SchedulerTask implements Runnable {
   final ScheduledJob job;
	final SchedulerService owner;

   SchedulerTask(SchedulerService owner,ScheduledJob job) {
   	this.owner=owner;
      this.job = job;
   }

   /**
    * Every run reports the job change. The state change is fired only when the service was not yet
    * running, and carries whether a scheduler exists.
    */
   public void run() {
   	owner.fireJobChanged(job);
      if (!owner.running) {
      	owner.running=true;
      	owner.fireStateChanged(owner.scheduler!=null);
      }
   }
}
