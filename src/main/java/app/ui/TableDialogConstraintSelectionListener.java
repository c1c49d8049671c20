/*
 * Keeps the dialog's constraint detail in step with the constraints table: the table supplies the
 * selected view row, and the scroll pane's getActualRowAt converts it before selectConstraintRow
 * receives it.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts only on the final event of a selection change. The view row is mapped to the model row
 * before selecting.
 */
class TableDialogConstraintSelectionListener implements ListSelectionListener {

    final TableDialog owner;

    TableDialogConstraintSelectionListener(TableDialog owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            int viewRow = owner.constraintsTable.getSelectedRow();
            // With no selection, getSelectedRow gives -1, which is passed on unchanged.
            int row = owner.constraintsScrollPane.getActualRowAt(viewRow);
            owner.selectConstraintRow(row);
        }
    }
}
