/*
 * Plain ActionListener counterpart of AssignTableDialogCancelAction. It carries no name and calls
 * onCancel on its dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignTableDialogCancelListener implements ActionListener {
  final AssignTableDialog owner;

  AssignTableDialogCancelListener( AssignTableDialog owner ) {
    this.owner = owner;
  }

  /**
   * Any action on the attached control cancels the AssignTableDialog through onCancel.
   */
  public void actionPerformed( ActionEvent e ) {
    owner.onCancel();
  }

}
