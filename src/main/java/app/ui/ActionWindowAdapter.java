/*
 * Closing the window runs the wrapped Swing Action with a null event, so that action must not read
 * its event.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Action;

final class ActionWindowAdapter extends WindowAdapter {

  final Action action;

  ActionWindowAdapter(Action action) {
    this.action = action;
  }

  public void windowClosing(WindowEvent e) {
    action.actionPerformed(null);
  }
}
