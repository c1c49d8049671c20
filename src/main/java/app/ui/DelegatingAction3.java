package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction3 extends AbstractAction {
  final ProgressListener owner;

  DelegatingAction3(ProgressListener owner) {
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
