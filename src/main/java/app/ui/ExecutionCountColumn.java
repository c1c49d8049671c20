/*
 * Table column that shows each scheduled job's execution count, boxed as an Integer inside a
 * StyledText.
 */
package app.ui;

class ExecutionCountColumn extends ColumnDescriptor3<ScheduledJob> {
   final SchedulerManagerFrame owner;

   ExecutionCountColumn(SchedulerManagerFrame owner, String title) {
      super(title);
      this.owner = owner;
   }

   public Object get(ScheduledJob job) {
      return new StyledText(Integer.valueOf(job.getExecutionCount()));
   }
}
