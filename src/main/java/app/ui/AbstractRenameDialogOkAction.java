/*
 * Swing action whose display name comes from the constructor. Activating it by button, key or menu
 * runs the rename dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that passes OK to the rename dialog's onOk.
 */
class AbstractRenameDialogOkAction extends AbstractAction
{
  final AbstractRenameDialog dialog;

  AbstractRenameDialogOkAction(AbstractRenameDialog dialog, String name)
  {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event)
  {
    this.dialog.onOk();
  }
}
