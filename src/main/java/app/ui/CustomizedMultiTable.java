/*
 * MultiTableDialog variant that keeps the TableCustomizer passed at construction and returns it
 * from getTableCustomizer. createTable passes its arguments straight to the base class's
 * createTableModel and returns the table that it builds.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableCustomizer;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

final class CustomizedMultiTable extends MultiTableDialog {
    final TableCustomizer customizer;

    CustomizedMultiTable(MultiTableModel multiTableModel, boolean shouldUseRowHeader, TableColumnModel columnModelToBeUsed,
        TableCustomizer customizer) {
        super(multiTableModel, shouldUseRowHeader, columnModelToBeUsed);
        this.customizer = customizer;
    }

    @Override
    public TableCustomizer getTableCustomizer() {
        return customizer;
    }

    @Override
    protected JTable createTable(TableModel newTableModel, boolean shouldUseRowHeader) {
        return super.createTableModel(newTableModel, shouldUseRowHeader);
    }
}
