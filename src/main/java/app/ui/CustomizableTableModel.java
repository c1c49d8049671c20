/*
 * Panel variant whose getTableCustomizer hands back the customizer given at construction; the
 * table model, the boolean flag and the column model go straight to the CustomizableTablePanel
 * constructor.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableCustomizer;

import javax.swing.table.TableColumnModel;

/**
 * CustomizableTablePanel that returns a fixed TableCustomizer.
 *
 */
final class CustomizableTableModel extends CustomizableTablePanel {

    final TableCustomizer customizer;

    CustomizableTableModel(MultiTableModel tableModel, final boolean s2is4Cols, TableColumnModel cm, TableCustomizer c) {
        super(tableModel, s2is4Cols, cm);
        customizer = c;
    }

    @Override
    public TableCustomizer getTableCustomizer() {
        return customizer;
    }
}
