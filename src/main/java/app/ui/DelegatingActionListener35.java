package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener35 implements ActionListener
{
  final BackupDatabaseDialog target;

  DelegatingActionListener35(BackupDatabaseDialog target)
  {
    this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any action event refreshes the dialog's media set controls; the event is not inspected.
    target.updateMediaSetControls();
  }
}
