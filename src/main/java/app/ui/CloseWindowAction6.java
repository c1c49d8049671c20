package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseWindowAction6 extends AbstractAction {
  final SvnHistoryDialog2 window;

  CloseWindowAction6(SvnHistoryDialog2 window, String name) {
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
