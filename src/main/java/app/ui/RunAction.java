/*
 * Swing action whose only effect when fired is to close the owning EditorDialog through
 * closeDialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunAction extends AbstractAction
{
  final EditorDialog owner;

  RunAction(EditorDialog dialog, String name)
  {
    super(name);
    this.owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    this.owner.closeDialog();
  }
}
