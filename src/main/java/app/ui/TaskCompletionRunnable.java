package app.ui;

/**
 * Runnable that reports a job change to its scheduler service.
 */
class TaskCompletionRunnable
  implements Runnable
{
  final ScheduledJob job;
  final SchedulerService owner;
  
  TaskCompletionRunnable(SchedulerService owner, ScheduledJob j)
  {
    this.owner = owner;
    this.job = j;
  }
  
  @Override
  public void run()
  {
    owner.fireJobChanged(job);
    // The running flag is cleared and the state event fired only once no job is still running. The
    // argument tells listeners whether a scheduler exists.
    if (!owner.hasRunningJob())
    {
      owner.running = false;
      owner.fireStateChanged(owner.scheduler != null);
    }
  }
}
