/*
 * Table column for scheduled jobs whose cell shows the job's last run start, formatted by
 * SchedulerManagerFrame and wrapped as styled text.
 */
package app.ui;

class DateFormatColumn
    extends ColumnDescriptor3<ScheduledJob> {
    final SchedulerManagerFrame formatter;

    DateFormatColumn(SchedulerManagerFrame formatter1, String title) {
        super(title);
        formatter = formatter1;
    }

    @Override
    public Object get(ScheduledJob job) {
        return new StyledText(SchedulerManagerFrame.formatDate(
                job.getLastRunStart()));
    }

}
