/*
 * Table column that shows each scheduled job's last run duration, formatted by DateTimeUtils and
 * wrapped in StyledText.
 */
package app.ui;

class DurationColumn extends ColumnDescriptor3<ScheduledJob> {
   final SchedulerManagerFrame outer;

   DurationColumn(SchedulerManagerFrame frame, String title) {
      super(title);
      this.outer = frame;
   }

   @Override
   public Object get(ScheduledJob job) {
      return new StyledText(DateTimeUtils.formatDuration(job.getLastRunDuration()));
   }
}
