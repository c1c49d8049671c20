/*
 * Action that shows a diff between two selected history rows, mapping each view row to its model
 * row and passing the second row's revision before the first.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RowSwapAction extends AbstractAction {
    final SelectedRowsInfo rowSelection; final CvsHistoryPanel owner;
    RowSwapAction(CvsHistoryPanel panel2, String name, Icon icon, SelectedRowsInfo rowSelectionI) {
      super(name, icon); owner = panel2; rowSelection = rowSelectionI;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      // Needs at least two selected rows; with fewer, the array access throws
      // ArrayIndexOutOfBoundsException.
      int r2 = owner.scroller.getActualRowAt(rowSelection.selectedRows[1]);
      int r1 = owner.scroller.getActualRowAt(rowSelection.selectedRows[0]);
      String rev_2 = owner.model.getRevision(r2).getNumber();
      String rev_1 = owner.model.getRevision(r1).getNumber();
      owner.showDiff(rev_2, rev_1);
    }
  }
