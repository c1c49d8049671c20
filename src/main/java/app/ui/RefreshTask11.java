package app.ui;

/**
 * Wraps a CvsCommandTask so that its refresh runs from this EdtTask's process().
 */
class RefreshTask11
  extends EdtTask
{
  final CvsCommandTask refresher;
  
  RefreshTask11(CvsCommandTask refresher)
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
