/*
 * Action whose icon mirrors the scheduler's state and which opens the scheduler manager when
 * triggered. It registers itself as a scheduler listener in the constructor, and each state
 * notification swaps the small icon.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class SchedulerStatusAction extends AbstractAction implements GraphListener {
   public static final ImageIcon ICON_ON;
   public static final ImageIcon ICON_OFF;
   public static final ImageIcon ICON_EXECUTING;
   private WorkspaceFrame parent;
   private SchedulerService scheduler;

   public SchedulerStatusAction(WorkspaceFrame parent, SchedulerService scheduler) {
      // No text, only the icon matching the scheduler's state at construction time.
      super((String)null, iconFor(scheduler.isStarted(), scheduler.isRunning()));
      this.parent = parent;
      this.scheduler = scheduler;
      scheduler.addListener(this);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      SchedulerManagerFrame.show(this.parent, this.scheduler);
   }

   @Override
   public void onRefresh() {
   }

   @Override
   public void onItemChanged(ScheduledJob job) {
   }

   @Override
   public void onSelectionChanged(boolean started, boolean running) {
      this.setIcon(iconFor(started, running));
   }

   public void setIcon(ImageIcon icon) {
      this.putValue("SmallIcon", icon);
   }

   public static ImageIcon iconFor(boolean started, boolean running) {
      // Running takes precedence: running gives the executing icon, otherwise started gives the on
      // icon and neither gives off.
      if (running) {
         return ICON_EXECUTING;
      } else {
         return started ? ICON_ON : ICON_OFF;
      }
   }

   static {
      // Class initialisation loads the icons, so they exist before any constructor calls iconFor.
      ICON_ON = IconLoader.loadElegantIcon("scheduler/scheduler-status-on.png");
      ICON_OFF = IconLoader.loadElegantIcon("scheduler/scheduler-status-off.png");
      ICON_EXECUTING = IconLoader.loadElegantIcon("scheduler/scheduler-status-executing.png");
   }
}
