/*
 * Renders a DirDiffStatus cell as its icon and tooltip, aligned left. An empty string is passed as
 * the value, so the cell shows no text.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class IconTooltipRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(
        JTable table, Object data, boolean selected, boolean focused, int row,
        int column
    ) {
        // The cast expects a DirDiffStatus or null in this column.
        DirDiffStatus status = (DirDiffStatus)data;
        if(status != null) {
            setIcon(status.icon);
            setToolTipText(status.tooltip);
        }
        setHorizontalAlignment(SwingConstants.LEFT);
        return super.getTableCellRendererComponent(table, "", selected, focused, row, column);
    }
}
