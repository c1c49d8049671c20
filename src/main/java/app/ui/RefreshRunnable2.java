package app.ui;

/**
 * When run, repaints the host dialog of the given delete worker, whose tabs and buttons it just changed.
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
    owner.host.repaint();
  }
}
