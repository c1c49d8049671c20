package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener10 implements ActionListener {
  final AssignTableDialog owner;

  RunActionListener10( AssignTableDialog owner ) {
    this.owner = owner;
  }

  /**
   * Any action on the attached control cancels the AssignTableDialog through onCancel.
   */
  public void actionPerformed( ActionEvent e ) {
    owner.onCancel();
  }

}
