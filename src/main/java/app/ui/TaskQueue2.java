/*
 * Unbounded blocking queue of ValidatingFileWriter items that accepts only non-null items passing
 * CQLogFiles.isValid. dequeue blocks until an item arrives.
 */
package app.ui;

import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue2
{
  // ---------- Members ----------

  private LinkedBlockingQueue<ValidatingFileWriter> queue;

  // ---------- Constructor ----------

  public TaskQueue2()
  {
    queue = new LinkedBlockingQueue<ValidatingFileWriter>();
  }

  // ---------- Implementation Methods ----------

  public boolean enqueue(ValidatingFileWriter item)
  {
    boolean result = false;

    if ((item == null) || !CQLogFiles.isValid(item))
    {
      return false;
    }

    // The queue is created without a capacity, so offer does not fail for lack of room and a valid
    // item returns true.
    result = queue.offer(item);

    return result;
  }

  public ValidatingFileWriter dequeue()
  {
    ValidatingFileWriter item = null;

    try
    {
      item = queue.take();
    }
    catch (InterruptedException ex)
    {
      // An interrupt while waiting returns null, so a null from dequeue means the wait was
      // interrupted.
      item = null;
    }
    
    return item;
  }

  public boolean isEmpty()
  {
    return queue.size() <= 0;
  }
  
  public int size()
  {
    return queue.size();
  }
}
