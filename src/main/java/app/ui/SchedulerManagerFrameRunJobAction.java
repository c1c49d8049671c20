/*
 * Swing action with name and icon for the scheduler manager frame that runs the selected job
 * through the frame's runSelectedJob.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action with the given name and icon. Any trigger runs the owner's selected job, whatever
 * the event.
 */
class SchedulerManagerFrameRunJobAction
   extends AbstractAction
{
   SchedulerManagerFrameRunJobAction
   (
      SchedulerManagerFrame owner,
      String                      name,
      Icon                        icon
   )
   {
      super (name, icon);

      // The owner is fixed here; every later trigger goes to this same frame.
      _owner = owner;
   }

   @Override
   public void
   actionPerformed
   (
      ActionEvent evt
   )
   {
      // Choosing which job is selected, and what happens when none is, is left to the frame.
      _owner.runSelectedJob ();
   }

   // - Private ---------------------------------------------------------------

   final SchedulerManagerFrame _owner;

   // -------------------------------------------------------------------------
}
