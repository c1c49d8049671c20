/*
 * Sortable table wrapper that can shift each sort request by one column before passing it to the
 * underlying sortable model.
 */
package app.ui;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class OffsetSortableTableModel extends SortableDataTable {

    boolean offsetEnabled = false;

    public OffsetSortableTableModel(TableModel tablemodel, TableColumnModel tablecolumnmodel) {
        super(tablemodel, tablecolumnmodel);
    }

    public OffsetSortableTableModel(TableModel dataTable) {
        super(dataTable);
    }

    public OffsetSortableTableModel(TableModel dataTable, boolean offsetEnabled) {
        super(dataTable);
        this.offsetEnabled = offsetEnabled;
    }

    public void sortColumn(int i) {
        if (offsetEnabled) {
            // With the offset on, a request for column 0 sorts underlying column 1. Of the
            // constructors, only the one taking a boolean turns the offset on.
            getSortableTableModel().sortColumn(i + 1);
        } else {
            getSortableTableModel().sortColumn(i);
        }
    }
}
