/*
 * Named Swing action that calls onCancel on its PrintDialog each time it fires and ignores the
 * event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintDialogCancelAction extends AbstractAction {
  final PrintDialog owner;

  PrintDialogCancelAction(PrintDialog aThis, String name) {
    super(name);
    this.owner = aThis;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.onCancel();
  }
}
