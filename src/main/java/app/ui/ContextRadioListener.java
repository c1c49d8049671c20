/*
 * Forwards each action event to the remote server dialog's default-mapping update, without reading
 * the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContextRadioListener implements ActionListener {
  final RemoteServerDialog d;

  ContextRadioListener(RemoteServerDialog d) {
    this.d = d;
  }

  public void actionPerformed(ActionEvent e) {
    d.updateDefaultMappingFields();
  }
}
