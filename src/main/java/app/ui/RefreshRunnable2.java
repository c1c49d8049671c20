package app.ui;

/**
 * When run, refreshes the host of the given delete worker.
 */
class RefreshRunnable2 implements Runnable
{
  final DeleteObjectsWorker owner;
  
  RefreshRunnable2(DeleteObjectsWorker owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    owner.host.refresh();
  }
}
