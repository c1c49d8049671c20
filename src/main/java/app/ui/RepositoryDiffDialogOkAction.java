/*
 * Holds the owning dialog; the string passed in becomes the action's name, which a button shows as
 * its label.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that passes the click to the dialog's onOk.
 */
class RepositoryDiffDialogOkAction extends AbstractAction {
  final RepositoryDiffDialog dialog;

  RepositoryDiffDialogOkAction(RepositoryDiffDialog owner, String s) {
    super(s);
    dialog = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    dialog.onOk();
  }
}
