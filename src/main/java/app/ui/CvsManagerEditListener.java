/*
 * Action listener that makes its CvsManager start adding a file; it holds nothing but that
 * manager.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CvsManagerEditListener implements ActionListener {
  final CvsManager owner;

  CvsManagerEditListener(CvsManager owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any action event starts adding a file, whatever its source or command.
    owner.startAddFile();
  }
}
