/*
 * One shared button is handed back as the painted component for every grant cell of the table.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints a grant cell with an IconToggleButton showing the cell's state, on the table's selection
 * or plain background.
 */
public class ColoredTableCellRenderer extends DefaultTableCellRenderer {
    private final IconToggleButton button;

    public ColoredTableCellRenderer(IconToggleButton button) {
        this.button = button;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (value instanceof CellValue2) {
            // A value that is not a CellValue2 leaves the state last set, from the previous cell
            // painted.
            button.setState((CellValue2) value);
        }
        // hasFocus, row and column are not used; only the selection changes the background.
        button.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return button;
    }
}
