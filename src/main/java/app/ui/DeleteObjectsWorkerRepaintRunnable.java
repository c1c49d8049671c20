/*
 * When run, repaints the worker's host, which is read from the worker at that moment.
 */
package app.ui;

/**
 * When run, repaints the host dialog of the given delete worker, whose tabs and buttons it just changed.
 */
class DeleteObjectsWorkerRepaintRunnable implements Runnable
{
  final DeleteObjectsWorker owner;
  
  DeleteObjectsWorkerRepaintRunnable(DeleteObjectsWorker owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    owner.host.repaint();
  }
}
