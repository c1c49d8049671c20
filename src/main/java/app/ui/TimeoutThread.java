/*
 * Background timer for a ProgressBarDialog. It waits up to timeoutMillis and then posts
 * ShowOrHideDialogTask to the Swing event thread; interrupt clears running and posts DisposeTask.
 */
package app.ui;

import javax.swing.SwingUtilities;

public class TimeoutThread extends Thread
{
  ProgressBarDialog owner = null;
  public boolean running = false;
  private long timeoutMillis = 3000;

  public TimeoutThread(ProgressBarDialog owner, long timeout)
  {
    super();
    running = true;
    this.owner = owner;
    this.timeoutMillis = timeout;
  }

  public void run()
  {
    long elapsedTime = 0;
    // Sleeps in whole seconds, so a 2500 ms timeout ends after three sleeps, or 3000 ms. A cleared
    // running flag is noticed only after the current sleep ends.
    while (elapsedTime < timeoutMillis && running)
    {
      try
      {
        Thread.sleep(1000);
        elapsedTime += 1000;
      }
      catch(InterruptedException e)
      {
        running = false;
        break;
      }
    }

    if (owner != null)
      SwingUtilities.invokeLater(new ShowOrHideDialogTask(this));
  }

  /**
   * Overrides Thread.interrupt without calling it, so a sleeping run loop is not woken and still
   * posts ShowOrHideDialogTask once it exits.
   */
  public void interrupt()
  {
    running = false;
    if (owner != null)
      SwingUtilities.invokeLater(new DisposeTask(this));
  }

}
