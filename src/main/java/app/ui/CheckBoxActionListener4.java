package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxActionListener4 implements ActionListener {
  
  final BackupDialog2 owner;
  
  CheckBoxActionListener4(BackupDialog2 owner) {
    this.owner = owner;
  } 
  
  @Override
  public void actionPerformed(ActionEvent ae) {
    // The media name setting follows the check box state on every action.
    owner.setMediaNameEnabled(owner.mediaCheck.isSelected());
  } 
  
}
