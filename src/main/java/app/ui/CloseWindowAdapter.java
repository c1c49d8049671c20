/*
 * Forwards each window-closing event to close on the owning frame. Other window events keep the
 * empty WindowAdapter defaults.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseWindowAdapter extends WindowAdapter {
  final ApplicationFrame owner;

  CloseWindowAdapter(ApplicationFrame frame) {
    this.owner = frame;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    this.owner.close();
  }
}
