/*
 * Wraps a JIDE FilterableTableModel in a TreeGrid and records the ConnectionProfile it belongs to;
 * the second constructor also hands a cell renderer to the superclass.
 */
package app.ui;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.table.TableCellRenderer;

public class FilterableTable extends TreeGrid {

    private ConnectionProfile owner;

    public FilterableTable(ConnectionProfile owner, FilterableTableModel model, boolean autoFilter) {
        super(model);
        this.owner = owner;
    }

    public FilterableTable(ConnectionProfile owner, FilterableTableModel model, TableCellRenderer renderer) {
        super(model, renderer);
        this.owner = owner;
    }

}
