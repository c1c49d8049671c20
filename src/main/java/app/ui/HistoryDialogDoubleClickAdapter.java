/*
 * Mouse adapter bound to one HistoryDialog. On a double click it copies the dialog's selected SQL,
 * hides the dialog and consumes the event; other click counts do nothing.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Reacts to double clicks.
 *
 */
class HistoryDialogDoubleClickAdapter extends MouseAdapter {
  final HistoryDialog view;

  HistoryDialogDoubleClickAdapter(HistoryDialog view) {
    super();

    this.view = view;
  }

  /**
   * On a double-click, copies the selected entry and hides the dialog.
   *
   * @param event event
   */
  public void mouseClicked(MouseEvent event) {
    // The count must be exactly 2, so single clicks and the third click of a burst do nothing. The
    // event is consumed once handled.
    if (event.getClickCount() == 2) {
      this.view.copySelectedSql();
      this.view.hideDialog();
      event.consume();
    }
  }
}
