/*
 * Listens to a table's selection and queues a RefreshTableTask for each change; the task is given
 * this listener, which carries both the table and the aggregator.
 */
package app.ui;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableCellAggregatorSelectionListener implements ListSelectionListener {
    final JTable table;
    final TableCellAggregator owner;
    TableCellAggregatorSelectionListener(TableCellAggregator owner, JTable table) {
        this.owner = owner;
        this.table = table;
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Deferred on the event thread so the refresh runs after the selection change finishes.
        // Every event queues its own task.
        SwingUtilities.invokeLater(new RefreshTableTask(this));
    }
}
