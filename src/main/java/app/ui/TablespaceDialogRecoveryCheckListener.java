/*
 * Keeps the tablespace dialog's recovery option in step with its controls by calling
 * updateRecoveryCheck on the dialog it was built with; it holds no other state, so one instance
 * can serve several controls.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablespaceDialogRecoveryCheckListener implements ActionListener
{
  final TablespaceDialog target;

  /**
   * Constructor for TablespaceDialogRecoveryCheckListener.
   * 
   * @param target
   */
  TablespaceDialogRecoveryCheckListener(TablespaceDialog target)
  {
    this.target = target;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The event itself is ignored. Every action on the source just reruns updateRecoveryCheck.
    target.updateRecoveryCheck();
  }
}
