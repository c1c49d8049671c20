/*
 * Wraps a single updateUI call on the worker as a Runnable.
 */
package app.ui;

class UpdateUiRunnable implements Runnable
{
  final BackgroundWorker component;
  
  UpdateUiRunnable(final BackgroundWorker task)
  {
    super();
    component = task;
  }
  
  public void run()
  {
    component.updateUI();
  }
}
