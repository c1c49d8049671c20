/*
 * Column definition for scheduled-job tables that shows each job's script as styled text, with a
 * preferred width of 200.
 */
package app.ui;

class ColumnDescriptor extends ColumnDescriptor3<ScheduledJob>
{
  final SchedulerManagerFrame owner;

  ColumnDescriptor(SchedulerManagerFrame frame, String name)
  {
    super(name);
    this.owner = frame;
  }

  @Override
  public Object get(ScheduledJob job)
  {
    return new StyledText(job.getScript());
  }

  @Override
  public int getPreferredWidth()
  {
    return 200;
  }
}
