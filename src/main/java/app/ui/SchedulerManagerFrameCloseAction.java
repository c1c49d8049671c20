/*
 * Swing action with text and icon that closes the scheduler manager window through its closeWindow
 * on every trigger.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action with text and icon that closes the scheduler manager window.
 */
class SchedulerManagerFrameCloseAction extends AbstractAction {
  /**
   * The window to close, fixed at construction.
   */
  final SchedulerManagerFrame window;

  SchedulerManagerFrameCloseAction(SchedulerManagerFrame window, String text, Icon icon) {
    super(text, icon);
    this.window = window;
  }

  public void actionPerformed(ActionEvent event) {
    window.closeWindow();
  }
}
