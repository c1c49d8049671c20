/*
 * Swing action bound to one progress listener; firing it, from a button or anywhere else, runs
 * that listener's onSuccess.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProgressListenerSuccessAction extends AbstractAction {
  final ProgressListener owner;

  ProgressListenerSuccessAction(ProgressListener owner) {
    super();
    this.owner = owner;
  }

  /**
   * Every action event calls the host's onSuccess.
   */
  public void actionPerformed(ActionEvent e) {
    this.owner.onSuccess();
  }
}
