/*
 * Swing action with label and icon that makes the scheduler manager frame show details for a job
 * through showJobDetails.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SchedulerManagerFrameOpenInEditorAction extends AbstractAction
{
  /**
   * The frame whose showJobDetails runs.
   */
  final SchedulerManagerFrame target;

  SchedulerManagerFrameOpenInEditorAction(SchedulerManagerFrame target,String label, Icon icon)
  {
    super(label, icon);
    this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Each invocation forwards to the frame's showJobDetails; the event itself is ignored.
    target.showJobDetails();
  }
}
