package app.ui;

import javax.swing.SwingUtilities;

/**
* An abstract class that processses events on a background thread and then
* notifies the main GUI thread that the processeing is complete or that an
* error has occurred.
*/
public abstract class BackgroundTask extends Thread
{
  /**
  * A method that processes the background event. It is called by the run
  * method on the background thread. To work with shared GUI resources, use
  * the invokeLater and/or invokeAndWait methods.
  */
  public abstract void process() throws Exception;
  /**
  * A method called on the GUI thread to notify the class that created
  * the BackgroundTask that the process was completed successfully.
  */
  public abstract void success();

  /**
  * A method called on the GUI thread to notify the class that created
  * the BackgroundTask that an exception occurred while processing the
  * event.
  * @param error The exception that was created by the method.
  */
  public abstract void error(Throwable error);

  /**
  * Creates a new instance of the BackgroundTask class.
  * @param name The name of the background thread. This value is useful when
  * profiling an application.
  * @param priority The priority of the background thread. Note, that the
  * Thread Group priority setting may also limit the priority of this
  * background thread.
  */
  public BackgroundTask(String name, int priority)
  {
    setName(name);
    setPriority(priority);
  }

  /**
  * Creates a new instance of the BackgroundTask class. The priority of the
  * background thread is set to 2.
  * @param name The name of the background thread. This value is useful when
  * profiling an application.
  */
  public BackgroundTask(String name)
  {
    // Priority 2 is below Thread.NORM_PRIORITY (5), so by default background work runs at a lower
    // priority than normal threads.
    this(name, 2);
  }
  
  /**
  * Runs the process method and then reports success or the error on the
  * GUI thread. This method is not called by the user. 
  */
  @Override
  public final void run()
  {
    try
    {
      // Gives other threads a chance to run before processing starts. Yield is only a hint to the
      // scheduler.
      Thread.yield();
      process();
      
      // Reached only when process returns normally. Success is reported on the event dispatch
      // thread, not on this one.
      SwingUtilities.invokeLater(new SuccessRunnable(this));
    }
    catch(Throwable t)
    {
      // Catches Throwable, so runtime exceptions and errors reach the error callback on the GUI
      // thread, as well as the checked exceptions that process declares.
      SwingUtilities.invokeLater(new ErrorReportRunnable(this, t));
    }
  }

  /**
  * Queues the specified Runnable object on the AWT event dispatch thread.
  * @param target The Runnable object to run on the GUI thread.
  */
  public void invokeLater(Runnable target)
  {
    SwingUtilities.invokeLater(target);
  }

  /**
  * Invokes the specified method and waits for it to finish on the AWT event
  * dispatch thread.
  * @param target The Runnable object to run on the GUI thread.
  * @throws Throwable Any exception that occurs while this method is running
  * are propagated to the caller.
  */
  public void invokeAndWait(Runnable target) throws Throwable
  {
    InvokeAndWaitRunnable wr = new InvokeAndWaitRunnable(target);

    SwingUtilities.invokeAndWait(wr);

    // The wrapper records what the target threw on the GUI thread. It is rethrown here on the
    // calling thread.
    if (wr.error != null)
      throw wr.error;
  }
}
