/*
 * Wraps the JIDE SortableTable with the same three constructors, each of which turns off JIDE's
 * cell renderer and editor managers right after construction.
 */
package app.ui;

import com.jidesoft.grid.SortableTable;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SortableDataTable extends SortableTable {

    public SortableDataTable() {
        super();
        setCellRendererManagerEnabled(false);
        setCellEditorManagerEnabled(false);
    }

    public SortableDataTable(TableModel model) {
        super(model);
        setCellRendererManagerEnabled(false);
        setCellEditorManagerEnabled(false);
    }

    public SortableDataTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
        setCellRendererManagerEnabled(false);
        setCellEditorManagerEnabled(false);
    }
}
