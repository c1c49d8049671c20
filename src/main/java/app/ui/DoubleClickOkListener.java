/*
 * Calls the owning dialog's onOk when a press has a click count of exactly two (a third press
 * reports 3 and is passed on); other presses go to the MouseAdapter default.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickOkListener extends MouseAdapter {
  DoubleClickOkListener(DiffCopyDialog owner) {
    super();
    this.dialog = owner;
  }

  public void mousePressed(MouseEvent e) {
    if (e.getClickCount() == 2) {
      dialog.onOk();
    }// end if
    else {
      super.mousePressed(e);
    }// end else
  }//mousePressed

  final DiffCopyDialog dialog;
}
