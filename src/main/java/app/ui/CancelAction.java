package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action carries the given name; performing it hides the owning dialog.
 */
class CancelAction extends AbstractAction
{
  CancelAction(MountConnectionDialog dialog, String name)
  {
    super(name);
    this.owner = dialog;
  }

  final MountConnectionDialog owner;
  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.owner.hideDialog();
  }

}
