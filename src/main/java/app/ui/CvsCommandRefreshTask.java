/*
 * Calls refresh on the wrapped CvsCommandTask from process(); the task is stored before
 * runOnEventThread is called.
 */
package app.ui;

/**
 * Wraps a CvsCommandTask so that its refresh runs from this EdtTask's process().
 */
class CvsCommandRefreshTask
  extends EdtTask
{
  final CvsCommandTask refresher;
  
  CvsCommandRefreshTask(CvsCommandTask refresher)
  {
    this.refresher = refresher;
    runOnEventThread();
  }
  
  @Override
  public void process()
  {
    refresher.refresh();
  }
}
