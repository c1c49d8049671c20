package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ForwardingAction4 extends AbstractAction {
  final PrintDialog owner;

  ForwardingAction4(PrintDialog aThis, String name) {
    super(name);
    this.owner = aThis;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.onCancel();
  }
}
