/*
 * Attached to mediaCheck, it reads the box on each action and passes that state to
 * setMediaNameEnabled, so the media set name label and field follow the box.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupToDeviceDialogMediaNameListener implements ActionListener {
  
  final BackupToDeviceDialog owner;
  
  BackupToDeviceDialogMediaNameListener(BackupToDeviceDialog owner) {
    this.owner = owner;
  } 
  
  @Override
  public void actionPerformed(ActionEvent ae) {
    // The media name setting follows the check box state on every action.
    owner.setMediaNameEnabled(owner.mediaCheck.isSelected());
  } 
  
}
