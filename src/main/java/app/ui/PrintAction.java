/*
 * Swing action with the given label that asks its owning print preview dialog to print when
 * triggered.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintAction extends AbstractAction {
  final PrintPreviewDialog previewDialog;

  PrintAction(PrintPreviewDialog owner, String s) {
    super(s);
    previewDialog = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    previewDialog.print();
  }
}
