package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action is named by paramString; performing it hides the owning dialog.
 */
class CancelAction extends AbstractAction
{
  CancelAction(MountConnectionDialog paramOkCancelDialog, String paramString)
  {
    super(paramString);
    this.owner = paramOkCancelDialog;
  }

  final MountConnectionDialog owner;
  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.owner.hideDialog();
  }

}
