/*
 * Table column for the scheduler manager that renders each job's name as StyledText, with a
 * preferred width of 200.
 */
package app.ui;

/**
 * Column that shows each scheduled job's name.
 */
class ScheduledJobNameColumn extends ColumnDescriptor3<ScheduledJob>
{
  /**
   * The owning frame, kept with the column.
   */
  final SchedulerManagerFrame owner;

  ScheduledJobNameColumn(SchedulerManagerFrame frame, String name)
  {
    super(name);
    this.owner = frame;
  }

  @Override
  public Object get(ScheduledJob job)
  {
    return new StyledText(job.getName());
  }

  @Override
  public int getPreferredWidth()
  {
    return 200;
  }
}
