/*
 * Abstract JIDE tree table model that adds a per-column width contract and a helper that copies
 * column names onto a table's headers.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A tree table model that can set the column headers of a table.
 */
public abstract class ColumnHeaderTreeTableModel extends TreeTableModel {

    public ColumnHeaderTreeTableModel() {
        super();
    }

    public abstract int getColumnWidth(int col);

    /**
     * @see com.jidesoft.grid.TreeTableModel#getColumnType(int)
     */
    public int getColumnType(int column) {
        // Column 0 returns 1 and every later column returns 0; a negative index also returns 1.
        return (column < 1 ? 1 : 0);
    }
    
    
    public void setColumnHeaders(TableColumnModel table,
            ArrayList<NamedTypedColumn> columns) {
        // Set column headers
        int index = 0;
        Enumeration<TableColumn> en = table.getColumns();
        while (en.hasMoreElements()) {
            TableColumn col = en.nextElement();
            // The header is looked up by the column's model index, not its view position, so
            // reordered columns keep their names; columns needs an entry for every model index in
            // the table.
            col.setHeaderValue((columns.get(col.getModelIndex()))._name);
            index++;
        }

    }
}
