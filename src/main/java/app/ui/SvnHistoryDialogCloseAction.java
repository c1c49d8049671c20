/*
 * Swing action labelled with the given text. Firing it calls close on the history dialog passed
 * in, and the event is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the history dialog it was built for when triggered.
 */
class SvnHistoryDialogCloseAction extends AbstractAction {
  final SvnHistoryDialog dialog;

  SvnHistoryDialogCloseAction(SvnHistoryDialog dialog, String text) {
    super(text);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.close();
  }
}
