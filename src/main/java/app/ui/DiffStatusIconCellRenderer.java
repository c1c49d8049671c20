/*
 * Table cell renderer that shows a DiffStatus cell as its icon with the status tooltip,
 * left-aligned and without text.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class DiffStatusIconCellRenderer extends DefaultTableCellRenderer
{
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // Cells of this column must hold a DiffStatus or null; any other value makes this cast
        // throw ClassCastException.
        final DiffStatus status = (DiffStatus)value;
        if (status != null) {
            // The icon is set before super is called; DefaultTableCellRenderer's method sets the
            // text and colours but does not touch the icon.
            this.setIcon(status.icon);
            this.setToolTipText(status.tooltip);
        }
        this.setHorizontalAlignment(SwingConstants.LEFT);
        // Passes an empty string as the value so the cell shows only the icon, with no text.
        return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
    }
}
