/*
 * Forwards a window's closing event to its owner frame by calling closeWindow on it.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {

  final app.ui.EditorFrame owner;

  WindowCloseAdapter(app.ui.EditorFrame owner) {
    this.owner = owner;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    owner.closeWindow();
  }

}
