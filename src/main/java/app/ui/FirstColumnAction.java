/*
 * Moves the grid's selection to column 0 of the panel's main table.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

/**
 * Home in the grid: selects the first column of the current row.
 */
class FirstColumnAction extends AbstractAction {
    final DataTablePanel owner;

    FirstColumnAction(DataTablePanel panel) {
        owner = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        JTable table = owner._mainTable;
        // With toggle and extend both false, the selection becomes only that cell, as with a plain
        // click.
        table.changeSelection(table.getSelectedRow(), 0, false, false);
    }
}
