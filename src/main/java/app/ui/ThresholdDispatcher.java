/*
 * Forwards timed data to one of two targets and drops items whose time is below a minimum. A
 * minimum of -1, the default, turns the check off; with a minimum of 100, an item timed 50 is
 * dropped and one timed 100 passes. The primary target takes precedence, and the secondary
 * receives data only when no primary is set.
 */
package app.ui;

public class ThresholdDispatcher 
{
  NoOpHandler      primaryTarget;
  StatementLogWriter        secondaryTarget;
  long                       minSize;

  public ThresholdDispatcher() 
  {
    this.primaryTarget = null;
    this.secondaryTarget = null;
    this.minSize = -1L;
  }

  public ThresholdDispatcher(NoOpHandler primary, StatementLogWriter secondary) 
  {
    this.primaryTarget = primary;
    this.secondaryTarget = secondary;
    this.minSize = -1L;
  }

  public ThresholdDispatcher(NoOpHandler primary, StatementLogWriter secondary, long threshold) 
  {
    this.primaryTarget = primary;
    this.secondaryTarget = secondary;
    this.minSize = threshold;
  }

  public void dispatch(TimeSource data) 
  {
    if (this.minSize > -1L && data.getTime() < this.minSize) 
    {
      return;
    }

    if (this.primaryTarget != null)
      this.primaryTarget.dispatch(data);
    else if (this.secondaryTarget != null)
      this.secondaryTarget.dispatch(data);
  }
}
