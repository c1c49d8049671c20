/*
 * Holds one name-link dialog and confirms it through onOk on every action it receives, whatever
 * the event's source.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NameLinkDialogOkListener implements ActionListener {
  final NameLinkDialog owner;

  NameLinkDialogOkListener(NameLinkDialog owner) {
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
