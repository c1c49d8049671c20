/*
 * Selection listener that hands HistoryDialog.showSelectedSql a table, a detail DataTablePanel and
 * a LogTableModel, all fixed at construction, whenever a selection change settles.
 */
package app.ui;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* ListSelectionListener that shows the selected row once the selection stops adjusting.
*/
class HistoryDialogTableSelectionListener implements ListSelectionListener {
    final JTable table;
    final DataTablePanel detailView;
    final LogTableModel context;
    final HistoryDialog controller;

    /**
     * The same table, view and model are passed on every call, so one listener serves exactly one
     * table.
     */
    HistoryDialogTableSelectionListener(HistoryDialog controller, JTable table, DataTablePanel detailView, LogTableModel context) {
        this.controller = controller;
        this.table = table;
        this.detailView = detailView;
        this.context = context;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        // Events fired while the selection is still changing are ignored, so the detail view
        // refreshes once per completed selection change.
        if (!evt.getValueIsAdjusting()) {
            controller.showSelectedSql(table, detailView, context);
        }
    }
}
