/*
 * A second press within one click sequence confirms the paste history dialog through onOk. Any
 * other press goes to the default handler.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickAdapter extends MouseAdapter {
  final PasteHistoryDialog owner;

  DoubleClickAdapter(PasteHistoryDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    if (e.getClickCount() == 2)
      this.owner.onOk();
    else
      super.mousePressed(e);
  }
}
