/*
 * Handles right-button mouse events on a sessions JTable. The press moves the selection to the row
 * under the pointer. The release then shows the panel's session popup menu, but only if a session
 * node is selected.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class DbaSessionPanelPopupMouseAdapter extends MouseAdapter {
  final DbaSessionPanel owner;

  DbaSessionPanelPopupMouseAdapter(DbaSessionPanel aThis) {
    super();
    this.owner = aThis;
  }

  @Override
  public void mousePressed(MouseEvent me) {
    // Right-press selects the row under the pointer first, so the popup acts on that row.
    if (me.getButton() == MouseEvent.BUTTON3) {
      // The cast requires this adapter to be installed only on JTable components.
      JTable table = (JTable) me.getSource();
      int r = table.rowAtPoint(me.getPoint());
      table.getSelectionModel().setSelectionInterval(r, r);
    }
  }

  @Override
  public void mouseReleased(MouseEvent me) {
    if (me.getButton() == MouseEvent.BUTTON3) {
      // The menu opens only on a platform popup trigger and only when a session is selected.
      if (PlatformUtils.isPopupTrigger(me)) {
        if (owner.getSelectedSessionNode() != null) {
          DbaSessionPanel.showPopupIfItems(owner.sessionPopupMenu, me);
        }
      }
    }
  }
}
