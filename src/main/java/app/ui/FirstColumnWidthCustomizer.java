/*
 * JIDE table customizer that sets the first column's preferred width to 50 pixels and leaves
 * tables with no columns alone.
 */
package app.ui;

import com.jidesoft.grid.TableCustomizer;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class FirstColumnWidthCustomizer implements TableCustomizer {

    @Override
    public void customize(final JTable table) {
        if (table.getColumnCount() > 0) {
            final TableColumn firstColumn = table.getColumnModel().getColumn(0);
            firstColumn.setPreferredWidth(50);
        }
    }
}
