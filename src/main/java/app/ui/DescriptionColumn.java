/*
 * Table column that shows each ScheduledJob's description as StyledText, with a preferred width of
 * 200 pixels.
 */
package app.ui;

class DescriptionColumn extends ColumnDescriptor3<ScheduledJob>
{
    final SchedulerManagerFrame owner;

    DescriptionColumn(SchedulerManagerFrame _owner, String _description)
    {
        super(_description);
        owner = _owner;
    }

    public Object get(ScheduledJob job)
    {
        return new StyledText(job.getDescription());
    }

    public int getPreferredWidth()
    {
        return 200;
    }
}
