/*
 * Listens for the close request of an ExplainDiagramFrame and hands it to the frame's close
 * method, so all teardown stays in the frame.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
  final ExplainDiagramFrame owner;

  WindowCloseHandler(ExplainDiagramFrame frame) {
    this.owner = frame;
  }

  /**
   * Closing the window releases the plan graph through the frame's close.
   */
  @Override
  public void windowClosing(WindowEvent e) {
    this.owner.close();
  }
}
