/*
 * Action listener that tells its ER diagram dialog to show the previous item each time the action
 * fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPreviousListener implements ActionListener {

  final ERDiagramDialog dialog;

  ShowPreviousListener(ERDiagramDialog er) {
    this.dialog = er;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    this.dialog.showPrevious();
  }

}
