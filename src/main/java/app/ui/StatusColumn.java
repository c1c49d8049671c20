/*
 * Column descriptor whose cell value is recomputed from the owning frame on each get.
 */
package app.ui;

/**
 * The scheduler's status column: each job's status as the frame's icon for it.
 */
class StatusColumn extends ColumnDescriptor3<ScheduledJob> {
   final SchedulerManagerFrame owner;

   StatusColumn(SchedulerManagerFrame owner, String title) {
      super(title);
      this.owner = owner;
   }

   public Object get(ScheduledJob job) {
      // Each call wraps the icon in a new StyledText.
      return new StyledText(owner.getJobIcon(job));
   }
}
