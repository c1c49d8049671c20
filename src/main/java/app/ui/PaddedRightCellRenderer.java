/*
 * Renders table cells right-aligned, with six pixels of extra space on the right.
 */
package app.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

class PaddedRightCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean leadSel, int row, int column)
    {
        // The renderer instance is reused for every cell, so the alignment is set again on each
        // call.
        setHorizontalAlignment(SwingConstants.RIGHT);
        JComponent c = (JComponent) super.getTableCellRendererComponent(table, value, selected, leadSel, row, column);
        // The superclass sets the border again on every call, so wrapping the current border in an
        // outer empty border adds the 6-pixel right margin once per cell instead of nesting
        // margins across calls.
        c.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(0, 0, 0, 6), c.getBorder()));
        return c;
    }
}
