/*
 * Button action of the schema diff dialog that moves the dialog from PERFORM to SELECT on the
 * first press, then applies the selected differences and closes it on the next.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** A button of the schema diff dialog that steps it through its run modes. */
class SchemaDiffApplyAction extends AbstractAction
{
  /**
   * The dialog whose mode is read and changed on each press.
   */
  final SchemaDiffDialog dialog;
  
  SchemaDiffApplyAction(SchemaDiffDialog dialog, String label)
  {
    super(label);
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // In PERFORM a press only switches to SELECT. In SELECT a press applies the diff and closes
    // the dialog.
    switch ( dialog.mode )
    {
      case PERFORM:
        dialog.mode = RunMode.SELECT;
        break;
  
      case SELECT:
        dialog.diffPanel.apply();
        // dispose runs only after apply returns, so if apply throws, the dialog stays open.
        dialog.dispose();
        break;
    }
  }
}
