package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogOkListener3 implements ActionListener {
  final NameLinkDialog owner;

  DialogOkListener3(NameLinkDialog owner) {
    this.owner = owner;
  }

  /**
   * Forwards every action to the owner's onOk. The event is ignored.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    this.owner.onOk();
  }
}
