package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder4 implements ActionListener {
  final CvsManager owner;

  ActionForwarder4(CvsManager owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any action event starts adding a file, whatever its source or command.
    owner.startAddFile();
  }
}
