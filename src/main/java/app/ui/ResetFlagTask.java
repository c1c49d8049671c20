/*
 * Clears the target's smartScrollingDisabled flag while holding the lock on that shared
 * one-element array.
 */
package app.ui;

class ResetFlagTask implements Runnable
{
    final SynchronizedScrollListener target;

    ResetFlagTask(SynchronizedScrollListener _target)
    {
        target = _target;
    }

    public void run()
    {
        synchronized (target.smartScrollingDisabled)
        {
            target.smartScrollingDisabled[0] = false;
        }
    }
}
