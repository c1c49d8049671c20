/*
 * Close action for the history frame. Firing it runs closeWindow, which stops the panel's history
 * thread and closes the frame; the returned flag is discarded.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SvnHistoryFrameCloseAction extends AbstractAction {
  final SvnHistoryFrame window;

  SvnHistoryFrameCloseAction(SvnHistoryFrame window, String name) {
    super(name);
    this.window = window;
  }

  /**
   * Closes the dialog whatever the event source.
   */
  public void actionPerformed(ActionEvent e) {
    window.closeWindow();
  }
}
