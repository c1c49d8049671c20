/*
 * Swing action that moves the owner's main table selection one column to the left and keeps the
 * same row.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class MoveLeftAction extends AbstractAction {
    final DataTablePanel owner;

    MoveLeftAction(DataTablePanel panel) {
        owner = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        JTable table = owner._mainTable;
        int row = table.getSelectedRow();
        int column = table.getSelectedColumn();
        // At column 0 the column stays 0, so the current cell is selected again. When nothing is
        // selected, -1 is passed on as it is.
        if (column > 0)
        {
            column--;
        }
        table.changeSelection(row, column, false, false);
    }
}
