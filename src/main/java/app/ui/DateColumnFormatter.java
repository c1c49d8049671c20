/*
 * Table column whose cell value for a ScheduledJob is its next fire time, formatted by
 * SchedulerManagerFrame.formatDate and wrapped in StyledText.
 */
package app.ui;

class DateColumnFormatter extends ColumnDescriptor3 <ScheduledJob>
{
	DateColumnFormatter(SchedulerManagerFrame _frame, String label)
	{
		super(label);
		owner = _frame;
	}

	@Override
	public Object get(ScheduledJob arg0)
    {
	    return new StyledText(SchedulerManagerFrame.formatDate(arg0.getNextFireTime()));
    }

	final SchedulerManagerFrame owner;
}
