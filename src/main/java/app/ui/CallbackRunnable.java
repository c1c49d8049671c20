/*
 * Wraps one jobUpdated call on the receiver frame for a given job, so it can run as a Runnable.
 */
package app.ui;

class CallbackRunnable implements Runnable
{
  final ScheduledJob argument;
  final SchedulerManagerFrame receiver;

  CallbackRunnable(SchedulerManagerFrame object, ScheduledJob scheduledJob)
  {
    this.receiver = object;
    this.argument = scheduledJob;
  }

  @Override
  public void run()
  {
    receiver.jobUpdated(this.argument);
  }   
}
