/*
 * Action that moves the owner's main table selection one column right within the same row, and
 * does nothing when the last column is selected.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class MoveRightAction extends AbstractAction {
    final DataTablePanel owner;

    MoveRightAction(DataTablePanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        JTable t = owner._mainTable;
        int row = t.getSelectedRow();
        int col = t.getSelectedColumn();

        if (col < (t.getColumnCount() - 1)) {
            col++;
            // With both flags false, changeSelection replaces any existing selection with that
            // single cell.
            t.changeSelection(row, col, false, false);
        }
    }
}
