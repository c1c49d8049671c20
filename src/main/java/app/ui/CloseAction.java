/*
 * Swing action labelled with the given title that closes its owning rename dialog whenever it
 * fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// close the dialog
class CloseAction extends AbstractAction {
  final AbstractRenameDialog owner;

  CloseAction(AbstractRenameDialog owner, String title) {
    super(title);
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.close();
  }

}
