/*
 * Action listener, suited to a Swing timer, that passes every tick to the scheduler manager
 * frame's onRefreshTimer.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SchedulerManagerFrameRefreshTimerListener implements ActionListener {
  /**
   * The frame whose onRefreshTimer runs.
   */
  final SchedulerManagerFrame frame;

  SchedulerManagerFrameRefreshTimerListener(SchedulerManagerFrame frame) {
    this.frame = frame;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Each action event runs the frame's refresh-timer handler. The event is ignored.
    this.frame.onRefreshTimer();
  }
}
