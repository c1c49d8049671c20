/*
 * Swing action with label and icon that passes every trigger to the scheduler frame's
 * confirmDeleteJob, where confirming and deleting take place.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The scheduler frame's Delete Job action: asks, then deletes the selected job.
 */
class SchedulerManagerFrameDeleteJobAction extends AbstractAction
{
  /**
   * The frame whose confirmDeleteJob runs.
   */
  final SchedulerManagerFrame target;

  SchedulerManagerFrameDeleteJobAction(SchedulerManagerFrame target, String label, Icon icon)
  {
    super(label, icon);
    this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    target.confirmDeleteJob();
  }
}
